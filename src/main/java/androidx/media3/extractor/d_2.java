package androidx.media3.extractor;

import android.net.Uri;

import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

/**
 * Static helpers shared by the extractor factories in this package and its subpackages.
 */
public final class d_2 {
    static {
        // Forces initialization of ExtractorsFactory.
        ExtractorsFactory factory = ExtractorsFactory.EMPTY;
    }

    public static Extractor[] d() {
        // Returns a new zero-length array on every call.
        return new Extractor[0];
    }

    /**
     * The uri and map are ignored.
     */
    public static Extractor[] a(ExtractorsFactory _this, Uri uri, Map map) {
        return _this.createExtractors();
    }

    /**
     * Returns the receiver; the argument is dropped.
     */
    public static ExtractorsFactory c(ExtractorsFactory _this, SubtitleParser.Factory factory) {
        return _this;
    }

    @Deprecated
    public static ExtractorsFactory b(ExtractorsFactory _this, boolean z) {
        return _this;
    }
}
