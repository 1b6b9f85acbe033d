/*
 * Bundles three unrelated single-method callbacks in one class with no instance fields: a
 * remote-config fetch continuation that yields an already-completed task, a transformer that
 * passes byte arrays through, and a chunk extractor factory. The factory sends extractor creation
 * to the media-parser factory and its subtitle settings to the interface's default methods.
 */
package androidx.media3.exoplayer.source.chunk;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.List;

/** Stateless implementation shared by several single-method callbacks. */
public final class b_2 implements ChunkExtractor.Factory, Transformer, SuccessContinuation {

    /**
     * All three instances behave identically, since no method reads instance state.
     */
    public static final b_2 b = new b_2();
    public static final b_2 c = new b_2();
    public static final b_2 d = new b_2();

    @Override
    public Task then(Object obj) {
        // The cast throws ClassCastException for anything other than a FetchResponse; the response
        // itself is never inspected, and the task completes with a null result.
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) obj;
        return Tasks.forResult(null);
    }

    @Override
    public Object apply(Object obj) {
        // Returns the same object cast to byte[], so non-array input fails with ClassCastException
        // instead of being converted.
        return (byte[]) obj;
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(
            int primaryTrackType,
            Format primaryTrackFormat,
            boolean enableEventMessageTrack,
            List<Format> closedCaptionFormats,
            TrackOutput additionalPlayerEmsgTrackOutput,
            PlayerId playerId) {
        // Every argument is forwarded unchanged, so all extractor behaviour comes from
        // MediaParserChunkExtractor.FACTORY.
        return MediaParserChunkExtractor.FACTORY.createProgressiveMediaExtractor(
                primaryTrackType,
                primaryTrackFormat,
                enableEventMessageTrack,
                closedCaptionFormats,
                additionalPlayerEmsgTrackOutput,
                playerId);
    }

    @Override
    public ChunkExtractor.Factory experimentalParseSubtitlesDuringExtraction(boolean parseSubtitlesDuringExtraction) {
        // These three calls use ChunkExtractor.Factory's default methods.
        return ChunkExtractor.Factory.super.experimentalParseSubtitlesDuringExtraction(parseSubtitlesDuringExtraction);
    }

    @Override
    public Format getOutputTextFormat(Format sourceFormat) {
        return ChunkExtractor.Factory.super.getOutputTextFormat(sourceFormat);
    }

    @Override
    public ChunkExtractor.Factory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        return ChunkExtractor.Factory.super.setSubtitleParserFactory(subtitleParserFactory);
    }
}
