/*
 * Dialog button handler for the report-abuse flow. It reads the reason name held in a shared
 * Ref.ObjectRef, which OptionDialogClickListener's kind 0 writes. With no reason it shows a toast.
 * With a reason it closes the dialog, reports true to block and queues the report job on the
 * lifecycle scope. The captured values are copied to locals and checked on each click.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.android.zero.R;
import com.android.zero.common.ApplicationContext;

import app.helpers.AppHelpers;
import app.feed.reaction.ReactionActions;
import app.share.ContentType;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class ReasonConfirmClickListener implements DialogInterface.OnClickListener {
    public final Ref.ObjectRef optionSelected;
    public final Function1 block;
    public final LifecycleCoroutineScope scope;
    public final ReactionActions feedViewDataListener;
    public final ContentType type;
    public final String id;
    public final String parentId;
    public final String postId;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ref.ObjectRef optionSelected = this.optionSelected;
        Function1 block = this.block;
        LifecycleCoroutineScope scope = this.scope;
        ReactionActions feedViewDataListener = this.feedViewDataListener;
        ContentType type = this.type;
        String id = this.id;
        String parentId = this.parentId;
        String postId = this.postId;
        // Each captured value is checked on every click, and a null throws there rather than at
        // construction.
        Intrinsics.checkNotNullParameter(optionSelected, "$optionSelected");
        Intrinsics.checkNotNullParameter(block, "$block");
        Intrinsics.checkNotNullParameter(scope, "$scope");
        Intrinsics.checkNotNullParameter(feedViewDataListener, "$feedViewDataListener");
        Intrinsics.checkNotNullParameter(type, "$type");
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(parentId, "$parentId");
        Intrinsics.checkNotNullParameter(postId, "$postId");
        // Without a chosen reason the user is only asked to pick one
        if (((CharSequence) optionSelected.element).length() == 0) {
            ApplicationContext applicationContext = ApplicationContext.INSTANCE;
            Context context = applicationContext.getContext();
            // The message comes from the string resource, looked up through the application-wide
            // context.
            String string = applicationContext.getContext().getString(R.string.please_select_a_reason);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.please_select_a_reason)");
            AppHelpers.showToast(context, string);
        } else {
            // The order is dismiss, then report true through block, then queue the job.
            // launchWhenResumed holds the job until the scope's lifecycle is at least resumed.
            dialogInterface.dismiss();
            block.invoke(Boolean.TRUE);
            // The job gets the reference itself rather than its current string, along with the
            // content type and the three ids.
            scope.launchWhenResumed(new ReportAbuseDialogJob(feedViewDataListener, type, id, optionSelected, parentId, postId));
        }
    }

    /**
     * Captures everything the click needs and checks no argument here.
     */
    public ReasonConfirmClickListener(Ref.ObjectRef optionSelected, Function1 block, LifecycleCoroutineScope scope,
            ReactionActions feedViewDataListener, ContentType type, String id, String parentId, String postId) {
        this.optionSelected = optionSelected;
        this.block = block;
        this.scope = scope;
        this.feedViewDataListener = feedViewDataListener;
        this.type = type;
        this.id = id;
        this.parentId = parentId;
        this.postId = postId;
    }
}
