// Stand-in for a shrunk image reader class of an outside library. It does its work on a real
// android.media.ImageReader.
package com.google.android.gms.internal.measurement;

import adapters.ImageListenerAdapter;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import frames.FrameMetadata;

import image.ImageProxy;

import imageinfo.ImageInfoRecord;

import java.util.concurrent.Executor;

public class L1_2 {

    public final ImageReader reader;
    public int imagesHandedOut;

    public L1_2(int width, int height, int format, int maxImages) {
        reader = ImageReader.newInstance(width, height, format, maxImages);
    }

    public ImageProxy acquireLatestImage() {
        return wrap(reader.acquireLatestImage());
    }

    /** The next image, or null when there is none. */
    public ImageProxy g() {
        return wrap(reader.acquireNextImage());
    }

    private ImageProxy wrap(Image image) {
        if (image == null) {
            return null;
        }
        imagesHandedOut++;
        return new ImageProxy() {
            @Override
            public int getWidth() {
                return image.getWidth();
            }

            @Override
            public int getHeight() {
                return image.getHeight();
            }

            @Override
            public FrameMetadata getImageInfo() {
                return new FrameMetadata(new ImageInfoRecord(null, null, image.getTimestamp()));
            }
        };
    }

    public int getWidth() {
        return reader.getWidth();
    }

    public int getHeight() {
        return reader.getHeight();
    }

    public Surface getSurface() {
        return reader.getSurface();
    }

    /** The max images. */
    public int d() {
        return reader.getMaxImages();
    }

    /** How many images have been handed out. */
    public int b() {
        return imagesHandedOut;
    }

    /** Runs the adapter on the executor for each new image. */
    public void j(ImageListenerAdapter adapter, Executor executor) {
        reader.setOnImageAvailableListener(r -> executor.execute(adapter), null);
    }

    public void l() {
        reader.setOnImageAvailableListener(null, null);
    }

    public void close() {
        reader.close();
    }
}
