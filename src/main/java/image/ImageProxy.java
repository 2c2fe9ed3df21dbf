/*
 * An image with a width, a height and frame info.
 */
package image;

import frames.FrameMetadata;

public interface ImageProxy {

    int getWidth();

    int getHeight();

    FrameMetadata getImageInfo();
}
