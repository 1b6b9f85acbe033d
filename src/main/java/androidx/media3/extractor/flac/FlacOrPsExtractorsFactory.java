/*
 * Supplies FLAC or PS extractors from two shared instances, FLAC in mode 0 and PS in mode 1. The
 * mode matters only in createExtractors(); the other three methods hand off to the shared static
 * helpers with the same call in both branches. So the URI overload ends up calling this instance's
 * createExtractors(), and each setter returns this instance without keeping what it was given.
 */
package androidx.media3.extractor.flac;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactoryDefaults;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.PsExtractor;

import java.util.Map;

/** Factory for {@link FlacExtractor} or {@link PsExtractor} instances, chosen by the mode. */
public final class FlacOrPsExtractorsFactory implements ExtractorsFactory {

  public static final FlacOrPsExtractorsFactory FLAC = new FlacOrPsExtractorsFactory(0);
  public static final FlacOrPsExtractorsFactory PS = new FlacOrPsExtractorsFactory(1);

  public final int b;

  public FlacOrPsExtractorsFactory(int mode) {
    this.b = mode;
  }

  @Override
  public final Extractor[] createExtractors() {
    // Mode 0 picks FLAC; every other value, including 1, picks PS.
    switch (b) {
      case 0:
        return FlacExtractor.FACTORY.createExtractors();
      default:
        return PsExtractor.FACTORY.createExtractors();
    }
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map map) {
    switch (b) {
      case 0:
        // The uri and map never reach the extractors, so a FLAC instance returns FLAC extractors
        // for any source.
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
        // The transcoding flag is ignored in both modes, and the result is this same instance.
        return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, textTrackTranscodingEnabled);
      default:
        return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, textTrackTranscodingEnabled);
    }
  }

  @Override
  public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory parserFactory) {
    switch (b) {
      case 0:
        // The given parser factory is not stored; the result is this same instance.
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, parserFactory);
      default:
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, parserFactory);
    }
  }
}
