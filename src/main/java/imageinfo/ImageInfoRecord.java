/*
 * Immutable image info made of a source object, a tag bundle and the timestamp that FrameMetadata
 * reads.
 */
package imageinfo;

import camera.ImageTagBundle;

public class ImageInfoRecord {

    public final Object source;
    public final ImageTagBundle tagBundle;
    public final long timestamp;

    public ImageInfoRecord(Object source, ImageTagBundle tagBundle, long timestamp) {
        this.source = source;
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
    }
}
