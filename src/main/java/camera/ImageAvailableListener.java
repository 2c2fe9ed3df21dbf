/*
 * Callback told which reader has an image that can be acquired.
 */
package camera;

public interface ImageAvailableListener {

    void onImageAvailable(ImageReaderProxy reader);
}
