/*
 * Click handler that logs a debug line, then reports its media string and position to the host's
 * onMediaClick callback with the flag set to false.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MediaBindClickListener implements View.OnClickListener {
    public final MediaHost binder;
    public final String mediaString;
    public final int position;

    public MediaBindClickListener(MediaHost binder, String mediaString, int position) {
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
        Log.d("TAG", "onBind: ");
        // Passes false as the middle argument, where MediaClickListener passes true for the same
        // media and position.
        binder.onMediaClick.invoke(mediaString, Boolean.FALSE, position);
    }
}
