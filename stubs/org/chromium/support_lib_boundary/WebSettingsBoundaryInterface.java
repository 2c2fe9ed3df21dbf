// Stand-in for the WebView provider's settings boundary, which Maven Central does not serve; the
// provider implements it and a caller hands one in.
package org.chromium.support_lib_boundary;

public interface WebSettingsBoundaryInterface {

    void setPaymentRequestEnabled(boolean enabled);
}
