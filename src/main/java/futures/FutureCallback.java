/*
 * Callback given either a success result or a failure throwable.
 */
package futures;

public interface FutureCallback {

    void onSuccess(Object result);

    void notifyError(Throwable th);
}
