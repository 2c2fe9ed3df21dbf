/*
 * Keeps a copy of the latest camera id list; the getter returns that stored list itself.
 */
package factory;

import java.util.ArrayList;
import java.util.List;

public class CameraFactory {

    public List availableCameraIds = new ArrayList();

    public void update(List cameraIds) {
        availableCameraIds = new ArrayList(cameraIds);
    }

    public List getAvailableCameraIds() {
        return availableCameraIds;
    }
}
