/*
 * Receives camera list updates, or an error, from the presence source.
 */
package camera;

public interface PresenceObserver {

    void updateCameras(Object cameras);

    void onError(Throwable th);
}
