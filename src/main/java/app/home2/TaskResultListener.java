/*
 * Success callback with two behaviours chosen by kind. Kind 0 takes a HomeActivity target and a
 * PendingDynamicLinkData result. It passes the link's string form to handleDynamicLink and, when
 * the link has a path, to DeepLinkHandler too. Any other kind forwards the result unchanged to a
 * TaskCompletionSource target, completing that source's task.
 */
package app.home2;

import android.net.Uri;

import com.android.zero.HomeActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import kotlin.jvm.internal.Intrinsics;

import app.permission.DeepLinkHandler;

public final class TaskResultListener implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public TaskResultListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                {
                    HomeActivity activity = (HomeActivity) this.target;
                    PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) result;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Uri link;
                    if (pendingDynamicLinkData != null) {
                        link = pendingDynamicLinkData.getLink();
                    } else {
                        link = null;
                    }
                    // Because String.valueOf is used, a missing data object or link reaches
                    // handleDynamicLink as the text "null". In that case the deep-link call below
                    // is skipped.
                    activity.handleDynamicLink(String.valueOf(link));
                    if (link != null && link.getPath() != null) {
                        DeepLinkHandler.INSTANCE.handleDeepLink(link.toString());
                    }
                    return;
                }
            default:
                ((TaskCompletionSource) this.target).setResult(result);
                return;
        }
    }
}
