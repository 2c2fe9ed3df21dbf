// Stand-in for androidx.profileinstaller's receiver, which Maven Central serves only as an Android aar
// that this Maven build cannot compile against: it keeps the last result code.
package androidx.profileinstaller;

public class ProfileInstallReceiver {

    public int resultCode;

    /**
     * Only stores the code, unlike the library's class, a BroadcastReceiver.
     */
    public void setResultCode(int code) {
        resultCode = code;
    }
}
