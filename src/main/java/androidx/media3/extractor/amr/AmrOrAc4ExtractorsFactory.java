/*
 * Supplies AMR or AC-4 extractors from two shared instances, AMR in mode 0 and AC4 in mode 1. Only
 * createExtractors() depends on the mode; in the other three methods both branches make the same
 * call to the shared static helpers. The URI overload therefore returns this instance's
 * createExtractors(), and both setters return this same instance without storing their argument.
 */
package androidx.media3.extractor.amr;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactoryDefaults;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac4Extractor;

import java.util.Map;

/** Factory for {@link AmrExtractor} or {@link Ac4Extractor} instances, chosen by the mode. */
public final class AmrOrAc4ExtractorsFactory implements ExtractorsFactory {

  public static final AmrOrAc4ExtractorsFactory AMR = new AmrOrAc4ExtractorsFactory(0);
  public static final AmrOrAc4ExtractorsFactory AC4 = new AmrOrAc4ExtractorsFactory(1);

  public final int b;

  public AmrOrAc4ExtractorsFactory(int mode) {
    this.b = mode;
  }

  @Override
  public final Extractor[] createExtractors() {
    // Any mode other than 0, not only 1, yields AC-4 extractors.
    switch (b) {
      case 0:
        return AmrExtractor.FACTORY.createExtractors();
      default:
        return Ac4Extractor.FACTORY.createExtractors();
    }
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map map) {
    switch (b) {
      case 0:
        // uri and map are dropped, so the choice of extractors never depends on the source or its
        // headers.
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
      default:
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }
  }

  @Override
  public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(
      boolean textTrackTranscodingEnabled) {
    switch (b) {
      case 0:
        // The flag is not kept anywhere, so calling this with true or false changes nothing.
        return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, textTrackTranscodingEnabled);
      default:
        return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, textTrackTranscodingEnabled);
    }
  }

  @Override
  public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory parserFactory) {
    switch (b) {
      case 0:
        // The parser factory is discarded; the caller gets back this same instance.
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, parserFactory);
      default:
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, parserFactory);
    }
  }
}
