/*
 * Adds the value to the encoder context as a String; a value of any other type throws
 * ClassCastException before anything is written.
 */
package app.json.encoders;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class StringEncoder implements ValueEncoder<Object> {
    public static final StringEncoder INSTANCE = new StringEncoder();

    public StringEncoder() {
    }

    @Override // com.google.firebase.encoders.ValueEncoder
    public void encode(Object value, ValueEncoderContext valueEncoderContext) throws IOException {
        valueEncoderContext.add((String) value);
    }
}
