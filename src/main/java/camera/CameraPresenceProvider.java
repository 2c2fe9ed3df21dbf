/*
 * Holds the mutable state of camera presence tracking: a running flag, the factory and repository
 * kept in step with updates, the latest camera list, the set of present ids and the listeners to
 * tell. The add and remove callbacks edit only the id set, and the change callback only logs.
 */
package camera;

import factory.CameraFactory;
import logging.Logger;
import observers.RefreshTrigger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** State that camera presence updates act on: the ids present now and the parts told of changes. */
public class CameraPresenceProvider {

    public final AtomicBoolean running = new AtomicBoolean();
    public CameraFactory cameraFactory;
    public RefreshTrigger refreshTrigger;
    public CameraRepository cameraRepository;
    public List currentCameras = new ArrayList();
    /**
     * Copy-on-write, so listeners can be added while an update is iterating over them.
     */
    public final CopyOnWriteArrayList<CameraPresenceListener> dependentListeners = new CopyOnWriteArrayList<>();
    public final Set<String> presentCameraIds = new HashSet<>();

    public void onCameraAdded(String cameraId) {
        presentCameraIds.add(cameraId);
    }

    public void onCameraRemoved(String cameraId) {
        presentCameraIds.remove(cameraId);
    }

    public void onCamerasChanged(Set added, Set removed) {
        Logger.debug("CameraPresencePrvdr", "Cameras changed, added: " + added + ", removed: " + removed);
    }
}
