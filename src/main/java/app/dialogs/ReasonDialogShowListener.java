/*
 * Runs when the report dialog is shown and replaces the click behaviour of its positive button
 * with a ReasonSubmitClickListener built from the same captured values. Because it passes the same
 * optionSelected reference, the button reads whatever reason is picked in the dialog after it
 * opened.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.feed.reaction.ReactionActions;
import app.share.ContentType;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class ReasonDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final Ref.ObjectRef optionSelected;
    public final Function1 block;
    public final LifecycleCoroutineScope scope;
    public final ReactionActions feedViewDataListener;
    public final ContentType type;
    public final String id;
    public final String parentId;
    public final String postId;

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // The button is taken from the captured dialog, not from the dialogInterface argument.
        AlertDialog dialog = this.dialog;
        Ref.ObjectRef optionSelected = this.optionSelected;
        Function1 block = this.block;
        LifecycleCoroutineScope scope = this.scope;
        ReactionActions feedViewDataListener = this.feedViewDataListener;
        ContentType type = this.type;
        String id = this.id;
        String parentId = this.parentId;
        String postId = this.postId;
        Intrinsics.checkNotNullParameter(optionSelected, "$optionSelected");
        Intrinsics.checkNotNullParameter(block, "$block");
        Intrinsics.checkNotNullParameter(scope, "$scope");
        Intrinsics.checkNotNullParameter(feedViewDataListener, "$feedViewDataListener");
        Intrinsics.checkNotNullParameter(type, "$type");
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(parentId, "$parentId");
        Intrinsics.checkNotNullParameter(postId, "$postId");
        // Own click handling on the positive button so the dialog can stay open
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ReasonSubmitClickListener(optionSelected, dialog,
                block, scope, feedViewDataListener, type, id, parentId, postId));
    }

    /**
     * Stores all values as given. dialog must be the dialog whose positive button is to be
     * rewired.
     */
    public ReasonDialogShowListener(AlertDialog dialog, Ref.ObjectRef optionSelected, Function1 block,
            LifecycleCoroutineScope scope, ReactionActions feedViewDataListener, ContentType type, String id,
            String parentId, String postId) {
        this.dialog = dialog;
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
