/*
 * Builds fragmented MP4 extractors from the subtitle parser factory given at construction, getting
 * a new factory from FragmentedMp4Extractor.newFactory on every createExtractors() call. The URI
 * overload drops its uri and map and returns the result of createExtractors(), and the transcoding
 * setter returns this instance without recording the flag.
 */
package androidx.media3.extractor.mp4;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactoryDefaults;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

/** Factory for {@link FragmentedMp4Extractor} instances. */
public final class FragmentedMp4ExtractorsFactory implements ExtractorsFactory {

  /**
   * Final, so building a new instance is the only way to use another parser factory.
   */
  public final SubtitleParser.Factory subtitleParserFactory;

  public FragmentedMp4ExtractorsFactory(SubtitleParser.Factory parserFactory) {
    this.subtitleParserFactory = parserFactory;
  }

  @Override
  public final Extractor[] createExtractors() {
    return FragmentedMp4Extractor.newFactory(subtitleParserFactory).createExtractors();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map map) {
    // Because uri and map are dropped, two different sources get the same set of extractors.
    return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
  }

  @Override
  public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(
      boolean textTrackTranscodingEnabled) {
    // The flag is not stored, so true and false have the same effect.
    return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, textTrackTranscodingEnabled);
  }

  @Override
  public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory parserFactory) {
    // Returns this same instance, so the given factory is dropped and the field is unchanged.
    return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, parserFactory);
  }
}
