package adapters;

import camera.ImageAvailableListener;
import camera.ImageReaderProxy;

/** Tells the listener that the reader has an image when it runs. */
public class ImageListenerAdapter implements Runnable {

    public final int kind;
    public final ImageReaderProxy reader;
    public final ImageAvailableListener listener;

    public ImageListenerAdapter(int kind, ImageReaderProxy reader, ImageAvailableListener listener) {
        this.kind = kind;
        this.reader = reader;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onImageAvailable(reader);
    }
}
