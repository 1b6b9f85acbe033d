package app.gesture;

import rh.g0_2;
import rh.m_2;
import vk.d_2;
import vk.e_2;
import xk.n_2;

public final class JsonSerializersKt {
    /**
     * Returns the decoder as a Json decoder. Any other format throws IllegalStateException naming
     * its class.
     */
    public static final xk.e_2 asJsonDecoder(d_2 asJsonDecoder) {
        m_2.i(asJsonDecoder, "$this$asJsonDecoder");
        xk.e_2 jsonDecoder = (xk.e_2) (!(asJsonDecoder instanceof xk.e_2) ? null : asJsonDecoder);
        if (jsonDecoder != null) {
            return jsonDecoder;
        }
        throw new IllegalStateException(androidx.appcompat.widget.b_2.a("This serializer can be used only with Json format.",
                "Expected Decoder to be JsonDecoder, got ").append(g0_2.a(asJsonDecoder.getClass())).toString());
    }

    /**
     * Returns only for a Json encoder and throws otherwise, so it works purely as a check.
     */
    public static final void requireJsonEncoder(final e_2 requireJsonEncoder) {
        if ((n_2) (!(requireJsonEncoder instanceof n_2) ? null : requireJsonEncoder) != null) {
            return;
        }
        throw new IllegalStateException(androidx.appcompat.widget.b_2.a("This serializer can be used only with Json format.",
                "Expected Encoder to be JsonEncoder, got ").append(g0_2.a(requireJsonEncoder.getClass())).toString());
    }
}
