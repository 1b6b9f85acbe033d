/*
 * Guards for serializers that only work with the Json format of kotlinx.serialization.
 * asJsonDecoder narrows a Decoder to JsonDecoder and returns it, while requireJsonEncoder only
 * checks an Encoder and returns nothing. Each throws IllegalStateException naming the argument's
 * actual Kotlin class when it belongs to another format.
 */
package app.gesture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonEncoder;

public final class JsonSerializers {
    public static final JsonDecoder asJsonDecoder(Decoder asJsonDecoder) {
        // A null decoder fails here before the cast, so the message below always has a class to
        // name.
        Intrinsics.checkNotNullParameter(asJsonDecoder, "$this$asJsonDecoder");
        // The conditional cast yields null for any non-Json decoder, which sends control to the
        // throw.
        JsonDecoder jsonDecoder = (JsonDecoder) (!(asJsonDecoder instanceof JsonDecoder) ? null : asJsonDecoder);
        if (jsonDecoder != null) {
            return jsonDecoder;
        }
        throw new IllegalStateException(new StringBuilder("This serializer can be used only with Json format.")
                .append("Expected Decoder to be JsonDecoder, got ").append(Reflection.getOrCreateKotlinClass(asJsonDecoder.getClass())).toString());
    }

    public static final void requireJsonEncoder(final Encoder requireJsonEncoder) {
        // There is no null check here, so a null encoder also reaches the throw, where getClass
        // throws NullPointerException instead.
        if ((JsonEncoder) (!(requireJsonEncoder instanceof JsonEncoder) ? null : requireJsonEncoder) != null) {
            return;
        }
        throw new IllegalStateException(new StringBuilder("This serializer can be used only with Json format.")
                .append("Expected Encoder to be JsonEncoder, got ").append(Reflection.getOrCreateKotlinClass(requireJsonEncoder.getClass())).toString());
    }
}
