/*
 * Callback given an error code, as used by the location tracker.
 */
package errors;

public interface ErrorCallback {

    void onError(ErrorCode errorCode);
}
