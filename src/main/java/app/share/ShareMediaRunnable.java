/*
 * Shows a media-saved toast, then builds and starts a share of a post's media. It derives a title
 * masked from the post with a limit of 60, and story text from the app config, falling back to the
 * story_share_text string. It also builds a UTM-tagged post URL from postId. It hands these, with
 * the media Uri and a WhatsApp flag, to ShareLauncher.createShortLink, whose ShareImageAction
 * carries out the share once the link is made.
 */
package app.share;

import android.content.Context;
import android.net.Uri;

import com.android.zero.R;
import com.android.zero.common.utils.FirebaseRemoteConfigUtil;
import com.android.zero.feed.data.models.AppConfigModel;
import com.android.zero.feed.data.models.MediaPostData;
import com.android.zero.feed.data.models.ShareDataModel;

import app.helpers.AppHelpers;
import app.links.UrlUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ShareMediaRunnable implements Runnable {
    public final Context context;
    public final MediaPostData post;
    public final String postId;
    public final Uri uri;
    public final CommonUtils.ShareTarget shareMode;

    public ShareMediaRunnable(Context context, MediaPostData post, String postId, Uri uri, CommonUtils.ShareTarget shareMode) {
        this.context = context;
        this.post = post;
        this.postId = postId;
        this.uri = uri;
        this.shareMode = shareMode;
    }

    @Override
    public final void run() {
        Context $context = this.context;
        MediaPostData $post = this.post;
        String $postId = this.postId;
        Uri $uri = this.uri;
        CommonUtils.ShareTarget $shareMode = this.shareMode;
        // A null field fails here, before the toast is shown.
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter($post, "$post");
        Intrinsics.checkNotNullParameter($postId, "$postId");
        Intrinsics.checkNotNullParameter($uri, "$uri");
        Intrinsics.checkNotNullParameter($shareMode, "$shareMode");
        String string = $context.getString(R.string.media_saved);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.media_saved)");
        AppHelpers.showToast($context, string);
        String title = PostShareHelper.INSTANCE.maskTitle($post, 60);
        AppConfigModel appConfig = AppConfigHelper.INSTANCE.getAppConfig();
        // The app config, its share text data and the story text may each be null. A null at any
        // of these steps falls back to the bundled story_share_text string.
        ShareDataModel shareText = appConfig != null ? appConfig.getShareTextData() : null;
        String stringTitle = shareText != null ? shareText.getStoryText() : null;
        if (stringTitle == null) {
            stringTitle = $context.getString(R.string.story_share_text);
            Intrinsics.checkNotNullExpressionValue(stringTitle, "context.getString(R.string.story_share_text)");
        }
        // The action receives this BooleanRef holder itself, not a copied boolean, so both sides
        // see one flag object; it is true only for the WHATSAPP target.
        Ref.BooleanRef isWhatsapp = new Ref.BooleanRef();
        isWhatsapp.element = $shareMode == CommonUtils.ShareTarget.WHATSAPP;
        // The post URL is tagged by addUtmParams with post, share and pu and a null last argument.
        // The remote config flag canByPassPostDeepLink is passed to createShortLink alongside it.
        ShareLauncher.createShortLink($context, UrlUtilsKt.addUtmParams("https://www.sharehost.example/post/" + $postId, "post", "share", "pu", null), FirebaseRemoteConfigUtil.INSTANCE.canByPassPostDeepLink(), new ShareImageAction(title, stringTitle, $uri, isWhatsapp, $shareMode, $context));
    }
}
