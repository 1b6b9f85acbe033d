package androidx.compose.runtime;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

import kotlin.KotlinNothingValueException;

/**
 * Factory for a single fragmented MP4 extractor; the Uri, transcoding and subtitle overrides pass
 * to shared helpers.
 */
public final class FragmentedMp4ExtractorsFactory implements ExtractorsFactory {
    public static final FragmentedMp4ExtractorsFactory INSTANCE = new FragmentedMp4ExtractorsFactory();

    /**
     * Returning the exception lets callers write throw composeRuntimeError(message), so the
     * compiler sees that path as ending.
     */
    public static KotlinNothingValueException composeRuntimeError(String message) {
        ComposerKt.composeRuntimeError(message.toString());
        return new KotlinNothingValueException();
    }

    @Override
    public Extractor[] createExtractors() {
        return FragmentedMp4Extractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return androidx.media3.extractor.ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        return androidx.media3.extractor.ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, z);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return androidx.media3.extractor.ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
    }
}
