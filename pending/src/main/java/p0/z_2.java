package p0;

import android.graphics.PointF;

import java.io.IOException;

public class z_2 implements l0_2 {

  public static final z_2 a = new z_2();

  @Override
  public Object a(q0.c_2 reader, float scale) throws IOException {

    q0.c_2.b_2 token = reader.D();

    if (token == q0.c_2.b_2.BEGIN_ARRAY) {

      return s_2.b(reader, scale);

    } else if (token == q0.c_2.b_2.BEGIN_OBJECT) {
      return s_2.b(reader, scale);

    } else if (token == q0.c_2.b_2.NUMBER) {
      // Both w() results are multiplied by scale, the first becoming x and the second y.
      PointF point = new PointF(
          ((float) reader.w()) * scale,
          ((float) reader.w()) * scale);
      while (reader.k()) {
        reader.L();
      }
      return point;
    } else {
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
  }
}
