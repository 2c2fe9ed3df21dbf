/*
 * Listener keeping its own copy of each received id list, so later edits to the sender's list do
 * not show here.
 */
package camera;

import java.util.ArrayList;
import java.util.List;

public class CameraRepository implements CameraPresenceListener {

    public List cameraIds = new ArrayList();

    @Override
    public void onCamerasUpdated(List cameraIds) {
        this.cameraIds = new ArrayList(cameraIds);
    }
}
