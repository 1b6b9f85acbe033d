package androidx.media3.extractor;

import android.net.Uri;

import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;

import java.util.Map;

/** Factory for {@link Extractor} instances. */
public final class c_2 implements ExtractorsFactory {

  public static final c_2 c = new c_2(0);
  public static final c_2 d = new c_2(1);

  /**
   * Any value other than 0 selects the default branch of every switch in this class.
   */
  public final int b;

  public c_2(int mode) {
    this.b = mode;
  }

  @Override
  public final Extractor[] createExtractors() {
    // Mode 0 returns an empty array, so instance c supplies no extractors at all.
    switch (b) {
      case 0:
        return d_2.d();
      default:
        return Ac3Extractor.FACTORY.createExtractors();
    }
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map map) {
    switch (b) {
      case 0:
        // Both branches ignore uri and map and return createExtractors().
        return d_2.a(this, uri, map);
      default:
        return d_2.a(this, uri, map);
    }
  }

  @Override
  public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(
      boolean textTrackTranscodingEnabled) {
    switch (b) {
      case 0:
        // Returns this factory unchanged; the flag is not stored.
        return d_2.b(this, textTrackTranscodingEnabled);
      default:
        return d_2.b(this, textTrackTranscodingEnabled);
    }
  }

  @Override
  public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory parserFactory) {
    switch (b) {
      case 0:
        // Returns this factory unchanged; the parser factory is not stored.
        return d_2.c(this, parserFactory);
      default:
        return d_2.c(this, parserFactory);
    }
  }
}
