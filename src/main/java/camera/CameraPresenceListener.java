/*
 * Callback handed a list of camera ids; CameraRepository implements it by keeping a copy.
 */
package camera;

import java.util.List;

public interface CameraPresenceListener {

    void onCamerasUpdated(List cameraIds);
}
