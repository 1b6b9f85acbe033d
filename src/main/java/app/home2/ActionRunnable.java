/*
 * Runs one of two deferred actions on the stored string, chosen by kind. Kind 0 passes the string
 * to FeedParamsViewModel as new feed parameters. Any other kind treats it as a saved media path:
 * it shows a "media saved" toast and opens a share sheet for that file. Both branches read their
 * inputs only when run is called, so the object can be built now and posted to a handler or
 * executor later.
 */
package app.home2;

import android.content.Context;
import android.net.Uri;

import com.android.zero.R;
import com.android.zero.common.ApplicationContext;
import com.android.zero.viewmodels.FeedParamsViewModel;

import app.helpers.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

import app.share.CommonUtils;
import app.share.ShareArguments;
import app.share.ShareLauncher;

public final class ActionRunnable implements Runnable {
    /**
     * Picks the branch in run. Only 0 is special; every other value takes the toast-and-share
     * path.
     */
    public final int kind;
    public final String value;

    public ActionRunnable(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    String feedParams = this.value;
                    Intrinsics.checkNotNullParameter(feedParams, "$it");
                    FeedParamsViewModel.Companion.updateFeedParams(feedParams);
                    return;
                }
            default:
                {
                    String outputPath = this.value;
                    Intrinsics.checkNotNullParameter(outputPath, "$outputPath");
                    // The activity context is fetched when run executes, not at construction, so
                    // the toast and share use whichever activity ApplicationContext holds at that
                    // moment.
                    Context activityContext = ApplicationContext.INSTANCE.getActivityContext();
                    String string = activityContext.getString(R.string.media_saved);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.media_saved)");
                    AppHelpers.showToast(activityContext, string);
                    ShareLauncher.shareWithArguments(activityContext,
                            new ShareArguments("", Uri.parse(outputPath), true, false, true, CommonUtils.ShareTarget.WHATSAPP, null));
                    return;
                }
        }
    }
}
