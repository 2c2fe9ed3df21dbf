/*
 * Source of images drawn onto its Surface: images are acquired one at a time, listeners run on the
 * executor given with them, and close releases the reader.
 */
package camera;

import android.view.Surface;

import image.ImageProxy;

import java.util.concurrent.Executor;

public interface ImageReaderProxy {

    ImageProxy acquireLatestImage();

    ImageProxy acquireNextImage();

    void close();

    int getWidth();

    int getHeight();

    Surface getSurface();

    int queryCount();

    int queryCapacity();

    void addListener(ImageAvailableListener listener, Executor executor);

    void flush();
}
