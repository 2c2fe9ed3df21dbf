/*
 * Frame info wrapping one record; the timestamp is read straight from that record.
 */
package frames;

import imageinfo.ImageInfoRecord;

public class FrameMetadata {

    public final ImageInfoRecord record;

    public FrameMetadata(ImageInfoRecord record) {
        this.record = record;
    }

    public long getTimestamp() {
        return record.timestamp;
    }
}
