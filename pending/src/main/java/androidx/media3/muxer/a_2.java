/*
 * Rewrites a buffer of NAL units, as split by AnnexBUtils.findNalUnits, into one new buffer where
 * each unit follows its length as a 4-byte int, and returns it rewound to position 0.
 */
package androidx.media3.muxer;

import androidx.media3.common.util.Assertions;

import com.google.common.collect.ImmutableList;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class a_2 {
    static {
        // Reading the default converter makes sure its class is initialized.
        AnnexBToAvccConverter converter = AnnexBToAvccConverter.DEFAULT;
    }

    public static ByteBuffer a(ByteBuffer byteBuffer) {
        // Empty input comes back as the same object, so the position-0 check applies only to
        // non-empty buffers.
        if (!byteBuffer.hasRemaining()) {
            return byteBuffer;
        }
        boolean z = true;
        if (byteBuffer.position() != 0) {
            z = false;
        }
        Assertions.checkArgument(z, "The input buffer should have position set to 0.");
        ImmutableList<ByteBuffer> allNalUnits = AnnexBUtils.findNalUnits(byteBuffer);
        int i = 0;
        for (int i2 = 0; i2 < allNalUnits.size(); i2++) {
            // Each unit costs its bytes plus a 4-byte length prefix, so units of 10 and 3 bytes
            // need 21 bytes.
            i += allNalUnits.get(i2).remaining() + 4;
        }
        ByteBuffer outputBuffer = ByteBuffer.allocate(i);
        for (int i3 = 0; i3 < allNalUnits.size(); i3++) {
            ByteBuffer nalUnit = allNalUnits.get(i3);
            outputBuffer.putInt(nalUnit.remaining());
            outputBuffer.put(nalUnit);
        }
        ((Buffer) outputBuffer).rewind();
        return outputBuffer;
    }
}
