/*
 * Handles a click with one of three actions, chosen by kind. Kind 0 logs a create_ads_clicked
 * event, opens the deep link of the BackShuruAdConfig held as owner when both the config and its
 * link are non-null, and dismisses the Dialog held as payload. Kind 1 plays the audio at the
 * payload path in the audio player control view of the PostFragmentV2 held as owner. Any other
 * kind reports the payload User's id through the owner UserListAdapter's listener.
 */
package app.share;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.media3.ui.PlayerControlView;

import app.permission.DeepLinkHandler;
import adapters.UserListAdapter;
import com.android.zero.creation.ui.PostFragmentV2;
import com.android.zero.feed.data.models.User;
import com.android.zero.models.BackShuruAdConfig;
import app.player.AudioVideoPlayerManager;
import app.creation.AudioPlayerListener;
import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Every kind stores root as owner and trigger as payload. A mismatch with the casts in onClick
     * throws ClassCastException on click.
     */
    public MultiClickListener(Object root, Object trigger, int kind) {
        this.kind = kind;
        if (kind != 0) {
            if (kind == 1) {
                this.owner = root;
                this.payload = trigger;
                return;
            }
            this.owner = root;
            this.payload = trigger;
            return;
        }
        this.owner = root;
        this.payload = trigger;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The config is not null-checked, because it may be null. The event is logged and
                // the dialog dismissed either way; only the deep link is skipped.
                BackShuruAdConfig it = (BackShuruAdConfig) this.owner;
                Dialog dialog = (Dialog) this.payload;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                EventTracker.Companion.trackEventWithData("create_ads_clicked", "back_shuru_ad", false);
                if (it != null) {
                    String deepLink = it.getDeepLink();
                    if (deepLink != null) {
                        DeepLinkHandler.INSTANCE.handleDeepLink(deepLink);
                    }
                }
                dialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter((PostFragmentV2) this.owner, "this$0");
                Intrinsics.checkNotNullParameter((String) this.payload, "$audioPath");
                // Both steps get the manager through getInstance with the fragment's context. The
                // callback is set before playInControlView, so this fragment's AudioPlayerListener
                // is in place when playback begins.
                AudioVideoPlayerManager.Companion companion2 = AudioVideoPlayerManager.Companion;
                // requireContext throws if the fragment is not attached, so this kind can only run
                // safely while the fragment is attached.
                Context requireContext = ((PostFragmentV2) this.owner).requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                companion2.getInstance(requireContext).setPlaybackCallback(new AudioPlayerListener((PostFragmentV2) this.owner));
                Context requireContext2 = ((PostFragmentV2) this.owner).requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                AudioVideoPlayerManager instance = companion2.getInstance(requireContext2);
                PlayerControlView playerControlView = ((PostFragmentV2) this.owner).getBinding().audioPlayer;
                Intrinsics.checkNotNullExpressionValue(playerControlView, "binding.audioPlayer");
                instance.playInControlView(playerControlView, (String) this.payload, null, false);
                return;
            default:
                Intrinsics.checkNotNullParameter((UserListAdapter) this.owner, "this$0");
                Intrinsics.checkNotNullParameter((User) this.payload, "$data");
                ((UserListAdapter) this.owner).getListener().onUserSelected(((User) this.payload).getUserId());
                return;
        }
    }
}
