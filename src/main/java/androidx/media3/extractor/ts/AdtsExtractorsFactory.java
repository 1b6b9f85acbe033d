/*
 * Exposes ADTS extraction as a shared, field-free ExtractorsFactory singleton, so every instance
 * behaves alike. Plain extractor creation goes to the factory held by AdtsExtractor, while the
 * URI-aware and setter methods pass this instance on as the base that ExtractorsFactoryDefaults
 * builds from.
 */
package androidx.media3.extractor.ts;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactoryDefaults;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

/**
 * ExtractorsFactory whose no-argument createExtractors returns AdtsExtractor.a(). The URI-aware,
 * transcoding and subtitle overrides all hand this factory to ExtractorsFactoryDefaults.
 */
public final class AdtsExtractorsFactory implements ExtractorsFactory {
    public static final AdtsExtractorsFactory INSTANCE = new AdtsExtractorsFactory();

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Nothing is cached here; each call asks AdtsExtractor.FACTORY again and returns its
        // array.
        return AdtsExtractor.FACTORY.createExtractors();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        // The returned factory comes from ExtractorsFactoryDefaults; this object has no field, so
        // it records no setting.
        return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, z);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
    }
}
