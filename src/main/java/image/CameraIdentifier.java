/*
 * Value object for a camera, equal to another only when both the id list and the second value are
 * equal; hashCode uses the same two fields, so instances work as map keys.
 */
package image;

import java.util.List;
import java.util.Objects;

public class CameraIdentifier {

    public final List cameraIds;
    public final Object second;

    public CameraIdentifier(List cameraIds, Object second) {
        this.cameraIds = cameraIds;
        this.second = second;
    }

    /**
     * Returns the first list element; throws if the list is empty or that element is not a String.
     */
    public String getCameraId() {
        return (String) cameraIds.get(0);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CameraIdentifier
                && cameraIds.equals(((CameraIdentifier) other).cameraIds)
                && Objects.equals(second, ((CameraIdentifier) other).second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cameraIds, second);
    }
}
