/*
 * Builds TS extractors tied to a subtitle parser factory chosen at construction. Each no-argument
 * createExtractors call makes a new TsExtractor factory from that field and asks it for
 * extractors. The URI-aware and setter methods pass this instance to ExtractorsFactoryDefaults.
 */
package androidx.media3.extractor.ts;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactoryDefaults;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class TsExtractorsFactory implements ExtractorsFactory {
    /**
     * Final and set once. setSubtitleParserFactory does not replace it; that call goes to ExtractorsFactoryDefaults.
     */
    public final SubtitleParser.Factory subtitleParserFactory;

    /**
     * The factory is stored as given, with no null check, and is read only when createExtractors
     * runs.
     */
    public TsExtractorsFactory(SubtitleParser.Factory factory) {
        this.subtitleParserFactory = factory;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // A fresh TsExtractor factory is built on every call, so all results use the parser
        // factory fixed at construction.
        return TsExtractor.newFactory(this.subtitleParserFactory).createExtractors();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, z);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
    }
}
