/*
 * Fails on every encode call with an EncodingException that names the value's canonical class
 * name; a null value throws NullPointerException from getClass instead.
 */
package app.json.encoders;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class UnsupportedTypeEncoder implements ObjectEncoder<Object> {
    public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

    public UnsupportedTypeEncoder() {
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public void encode(Object value, ObjectEncoderContext objectEncoderContext) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
