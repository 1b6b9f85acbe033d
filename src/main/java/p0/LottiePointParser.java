package p0;

import android.graphics.PointF;

import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

// Lottie's point parser; its ValueParser interface and JsonUtils are package-private in Lottie,
// so the array and object forms go through the public PointFParser.
public class LottiePointParser {

  public static final LottiePointParser INSTANCE = new LottiePointParser();

  public Object parse(JsonReader reader, float scale) throws IOException {

    JsonReader.Token token = reader.peek();

    if (token == JsonReader.Token.BEGIN_ARRAY) {

      return PointFParser.INSTANCE.parse(reader, scale);

    } else if (token == JsonReader.Token.BEGIN_OBJECT) {
      return PointFParser.INSTANCE.parse(reader, scale);

    } else if (token == JsonReader.Token.NUMBER) {
      // Both nextDouble() results are multiplied by scale, the first becoming x and the second y.
      PointF point = new PointF(
          ((float) reader.nextDouble()) * scale,
          ((float) reader.nextDouble()) * scale);
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    } else {
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
  }
}
