/*
 * Writes a value as a boolean by unboxing it as Boolean, so a non-Boolean value throws
 * ClassCastException and null throws NullPointerException; INSTANCE is shared because the encoder
 * has no state.
 */
package app.json.encoders;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder<Object> {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    public BooleanEncoder() {
    }

    @Override // com.google.firebase.encoders.ValueEncoder
    public void encode(Object value, ValueEncoderContext valueEncoderContext) throws IOException {
        valueEncoderContext.add(((Boolean) value).booleanValue());
    }
}
