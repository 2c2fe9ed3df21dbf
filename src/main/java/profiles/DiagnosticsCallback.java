/*
 * Receives a profile install result code with its data, and a compressed-profile notice.
 */
package profiles;

import java.io.Serializable;

public interface DiagnosticsCallback {

    void reportInstallResult(int code, Serializable data);

    void logCompressedDiagnostic();
}
