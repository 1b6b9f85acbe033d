/*
 * Positive-button click handler for the report dialog. It either warns that no reason was chosen
 * or dismisses the dialog, reports true to block and schedules the report job. It receives a View
 * rather than a DialogInterface, so the dialog is captured in order to dismiss it.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.android.zero.common.ApplicationContext;

import app.helpers.AppHelpers;
import app.feed.reaction.ReactionActions;
import app.share.ContentType;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class ReasonSubmitClickListener implements View.OnClickListener {
    public final Ref.ObjectRef optionSelected;
    public final AlertDialog dialog;
    public final Function1 block;
    public final LifecycleCoroutineScope scope;
    public final ReactionActions feedViewDataListener;
    public final ContentType type;
    public final String id;
    public final String parentId;
    public final String postId;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Ref.ObjectRef optionSelected = this.optionSelected;
        AlertDialog dialog = this.dialog;
        Function1 block = this.block;
        LifecycleCoroutineScope scope = this.scope;
        ReactionActions feedViewDataListener = this.feedViewDataListener;
        ContentType type = this.type;
        String id = this.id;
        String parentId = this.parentId;
        String postId = this.postId;
        // Every captured value except dialog is checked on each click, throwing if it is null.
        Intrinsics.checkNotNullParameter(optionSelected, "$optionSelected");
        Intrinsics.checkNotNullParameter(block, "$block");
        Intrinsics.checkNotNullParameter(scope, "$scope");
        Intrinsics.checkNotNullParameter(feedViewDataListener, "$feedViewDataListener");
        Intrinsics.checkNotNullParameter(type, "$type");
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(parentId, "$parentId");
        Intrinsics.checkNotNullParameter(postId, "$postId");
        // Without a chosen reason the dialog stays open
        if (((CharSequence) optionSelected.element).length() == 0) {
            // This message is a fixed English string, whereas ReasonConfirmClickListener reads a
            // string resource.
            AppHelpers.showToast(ApplicationContext.INSTANCE.getContext(), "Please select a reason");
        } else {
            // The dismiss happens here because this listener replaces the button's own handling,
            // which would otherwise close the dialog.
            dialog.dismiss();
            block.invoke(Boolean.TRUE);
            // The job receives the shared reference and the ids, and launchWhenResumed holds it
            // until the lifecycle reaches resumed.
            scope.launchWhenResumed(new ReportAbuseSubmitJob(feedViewDataListener, type, id, optionSelected, parentId, postId));
        }
    }

    public ReasonSubmitClickListener(Ref.ObjectRef optionSelected, AlertDialog dialog, Function1 block,
            LifecycleCoroutineScope scope, ReactionActions feedViewDataListener, ContentType type, String id,
            String parentId, String postId) {
        this.optionSelected = optionSelected;
        this.dialog = dialog;
        this.block = block;
        this.scope = scope;
        this.feedViewDataListener = feedViewDataListener;
        this.type = type;
        this.id = id;
        this.parentId = parentId;
        this.postId = postId;
    }
}
