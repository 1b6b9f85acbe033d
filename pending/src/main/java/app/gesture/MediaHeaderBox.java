package app.gesture;

import java.nio.ByteBuffer;

/**
 * Full box of type "mdhd" holding the media's creation and modification times,
 * timescale and duration.
 */
public final class MediaHeaderBox extends FullBox {
    public long created;
    public long modified;
    public int timescale;

    /** Duration of the media in units of the timescale. */
    public long duration;

    public MediaHeaderBox() {
        super(new BoxType("mdhd"));
    }
    public MediaHeaderBox(int timescale, long duration, long createdTime, long modifiedTime) {
        this();
        this.timescale = timescale;
        this.duration = duration;
        this.created = createdTime;
        this.modified = modifiedTime;
    }
    @Override
    public final void describeFields(StringBuilder log) {
        super.describeFields(log);
        log.append(": ");
        FieldDumper.appendFields(this,
                log,
                "created", "modified", "timescale", "duration", "language", "quality"
        );
    }

    @Override
    public final void writePayload(ByteBuffer bb) {
        //version and flags
        bb.putInt(flags & 0xffffff | 0);
        bb.putInt(PinShareOption.toBoxTime(created));
        bb.putInt(PinShareOption.toBoxTime(modified));
        bb.putInt(timescale);
        // Version 0 keeps 32 bits for duration, so any higher bits are dropped.
        bb.putInt((int) duration);
        // Language and quality are always written as zero.
        bb.putShort((short) 0);
        bb.putShort((short) 0);
    }
}
