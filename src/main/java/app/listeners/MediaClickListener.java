/*
 * Click handler that forwards its media string and position to the host's onMediaClick callback
 * with the flag set to true.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MediaClickListener implements View.OnClickListener {
    public final MediaHost binder;
    public final String mediaString;
    public final int position;

    public MediaClickListener(MediaHost binder, String mediaString, int position) {
        this.binder = binder;
        this.mediaString = mediaString;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaHost binder = this.binder;
        String mediaString = this.mediaString;
        int position = this.position;
        Intrinsics.checkNotNullParameter(binder, "this$0");
        Intrinsics.checkNotNullParameter(mediaString, "$mediaString");
        // This matches MediaBindClickListener apart from the true flag and the missing log, so the
        // host can tell the two apart only by that flag.
        binder.onMediaClick.invoke(mediaString, Boolean.TRUE, position);
    }
}
