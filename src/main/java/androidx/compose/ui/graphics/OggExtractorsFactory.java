/*
 * Supplies Ogg extractors to a media3 player. The no-argument createExtractors does the work, and
 * the other three overrides go through ExtractorsFactoryDefaults, which ignores their extra
 * arguments and returns either this factory or its plain extractor list. A float helper sits
 * alongside.
 */
package androidx.compose.ui.graphics;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

/**
 * Factory for a single Ogg extractor; the Uri, transcoding and subtitle overrides pass to shared
 * helpers.
 */
public final class OggExtractorsFactory implements ExtractorsFactory {
    /**
     * The factory holds no state, so one shared instance serves every caller.
     */
    public static final OggExtractorsFactory INSTANCE = new OggExtractorsFactory();

    /**
     * For example, 2, 3, 10 and 0.5 give (10 - 2 * 3) * 0.5 = 2.
     */
    public static float a(float first, float second, float third, float scale) {
        return (third - first * second) * scale;
    }

    @Override
    public Extractor[] createExtractors() {
        return OggExtractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The Uri and map are ignored, so the result is the same as from createExtractors().
        return androidx.media3.extractor.ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        return androidx.media3.extractor.ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, z);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        // The parser factory is dropped and this same factory comes back, so subtitle handling
        // stays unchanged.
        return androidx.media3.extractor.ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
    }
}
