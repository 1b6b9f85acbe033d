/*
 * Two singletons, b and c, are built once in the static initializer. The class has no instance
 * fields, so both run identical code and differ only by reference identity. Extractor requests go
 * to TsExtractor.FACTORY, or, for the URI-aware and setter methods, to ExtractorsFactoryDefaults
 * with this instance as the base. Component requests are answered entirely by the
 * ComponentContainer passed in.
 */
package androidx.media3.extractor.ts;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactoryDefaults;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.components.Qualified;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One class serving two unrelated interfaces. As an ExtractorsFactory it builds extractors through
 * TsExtractor.FACTORY. As a Firebase ComponentFactory it returns the lite scheduled executor.
 */
public final class TsExtractorsAndLiteExecutorFactory implements ExtractorsFactory, ComponentFactory {
    public static final TsExtractorsAndLiteExecutorFactory b;
    public static final TsExtractorsAndLiteExecutorFactory c;

    static {
        TsExtractorsAndLiteExecutorFactory instance = new TsExtractorsAndLiteExecutorFactory();
        b = instance;
        // A separate object, so b and c compare unequal by reference although they behave the
        // same.
        c = new TsExtractorsAndLiteExecutorFactory();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        // No subtitle parser factory is supplied here, unlike TsExtractorsFactory, so the
        // extractors are whatever TsExtractor.FACTORY is configured to build.
        return TsExtractor.FACTORY.createExtractors();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, z);
    }

    /**
     * The container resolves the executor keyed by ScheduledExecutorService under the Lightweight
     * qualifier; this class creates no executor itself.
     */
    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        // The lite scheduled executor that Firebase's executors registrar serves.
        return componentContainer.get(Qualified.qualified(Lightweight.class, ScheduledExecutorService.class));
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
    }
}
