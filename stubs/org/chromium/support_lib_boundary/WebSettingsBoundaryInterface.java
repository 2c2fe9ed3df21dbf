// Stand-in for the WebView provider's settings boundary, which Maven Central serves only inside an
// Android aar that this Maven build cannot compile against; the provider implements it and a caller
// hands one in.
package org.chromium.support_lib_boundary;

public interface WebSettingsBoundaryInterface {

    void setPaymentRequestEnabled(boolean enabled);
}
