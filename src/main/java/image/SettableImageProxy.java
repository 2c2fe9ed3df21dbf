package image;

import android.util.Size;

import frames.FrameMetadata;

/** An image whose size and info are given apart from the image it stands for. */
public class SettableImageProxy implements ImageProxy {

    public final ImageProxy image;
    public final Size size;
    public final FrameMetadata info;

    /**
     * The size need not match the wrapped image's size.
     */
    public SettableImageProxy(ImageProxy image, Size size, FrameMetadata info) {
        this.image = image;
        this.size = size;
        this.info = info;
    }

    @Override
    public int getWidth() {
        // Width and height come from size, not from the wrapped image.
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public FrameMetadata getImageInfo() {
        return info;
    }
}
