/*
 * Builds MP4 extractors from the subtitle parser factory given at construction, calling
 * Mp4Extractor.newFactory again on each createExtractors() call. The URI overload drops its uri
 * and map and returns createExtractors(), and the transcoding setter returns this instance without
 * storing the flag, so the only configuration is the final parser factory field.
 */
package androidx.media3.extractor.mp4;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactoryDefaults;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class Mp4ExtractorsFactory implements ExtractorsFactory {
    /**
     * Set once in the constructor; every createExtractors() call passes this same value to
     * newFactory.
     */
    public final SubtitleParser.Factory subtitleParserFactory;

    public Mp4ExtractorsFactory(SubtitleParser.Factory factory) {
        this.subtitleParserFactory = factory;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return Mp4Extractor.newFactory(this.subtitleParserFactory).createExtractors();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        // uri and map are dropped, so the extractors do not depend on the source.
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        // The flag is not recorded, and the caller gets back this same instance.
        return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, z);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        // Returns this same instance; the given factory is dropped and the field keeps its value.
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
    }
}
