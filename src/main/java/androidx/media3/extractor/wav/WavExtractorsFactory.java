/*
 * Offers WAV extraction through one shared ExtractorsFactory with no fields. Extractor creation
 * comes from WavExtractor.FACTORY, and the remaining methods defer to ExtractorsFactoryDefaults
 * with this instance as the base.
 */
package androidx.media3.extractor.wav;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactoryDefaults;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

/**
 * ExtractorsFactory whose no-argument createExtractors returns WavExtractor.a(). The other three
 * overrides hand this factory to ExtractorsFactoryDefaults.
 */
public final class WavExtractorsFactory implements ExtractorsFactory {
    /**
     * With no fields, any instance would behave identically; INSTANCE is the one this class
     * provides.
     */
    public static final WavExtractorsFactory INSTANCE = new WavExtractorsFactory();

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and header map are forwarded untouched; this class reads neither.
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return WavExtractor.FACTORY.createExtractors();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        // Whatever factory ExtractorsFactoryDefaults returns is passed back; this object records
        // no setting.
        return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, z);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
    }
}
