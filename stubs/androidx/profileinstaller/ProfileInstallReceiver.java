// Stand-in for androidx.profileinstaller's receiver, which Maven Central does not serve: it keeps the
// last result code.
package androidx.profileinstaller;

public class ProfileInstallReceiver {

    public int resultCode;

    public void setResultCode(int code) {
        resultCode = code;
    }
}
