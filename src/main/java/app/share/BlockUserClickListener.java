/*
 * Confirm-button handler for blocking or unblocking a user. It closes the dialog and launches a
 * BlockUnblockUserJob coroutine on the IO dispatcher in the given scope, handing it the block
 * state, user id, scope, callback and context. The work runs after onClick returns, so the click
 * thread is not held by it, and cancelling the scope cancels the job.
 */
package app.share;

import android.content.Context;
import android.content.DialogInterface;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class BlockUserClickListener implements DialogInterface.OnClickListener {
    public final CoroutineScope $scope;
    public final boolean $isBlocked;
    public final String $userId;
    public final Function1 $block;
    public final Context $this_blockUnblockUser;

    /**
     * isBlocked is the state captured when the listener was built, and the job receives it
     * unchanged.
     */
    public BlockUserClickListener(CoroutineScope coroutineScope, boolean isBlocked, String userId, Function1 block, Context context) {
        this.$scope = coroutineScope;
        this.$isBlocked = isBlocked;
        this.$userId = userId;
        this.$block = block;
        this.$this_blockUnblockUser = context;
    }

    @Override
    public final void onClick(DialogInterface dialog2, int which) {
        CoroutineScope $scope = this.$scope;
        boolean $isBlocked = this.$isBlocked;
        String $userId = this.$userId;
        Function1 $block = this.$block;
        Context $this_blockUnblockUser = this.$this_blockUnblockUser;
        Intrinsics.checkNotNullParameter($scope, "$scope");
        Intrinsics.checkNotNullParameter($userId, "$userId");
        Intrinsics.checkNotNullParameter($block, "$block");
        Intrinsics.checkNotNullParameter($this_blockUnblockUser, "$this_blockUnblockUser");
        dialog2.dismiss();
        // CoroutineStart.DEFAULT schedules the job at once on a background thread, and the
        // returned Job is not kept, so this listener cannot cancel it.
        BuildersKt.launch($scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new BlockUnblockUserJob(
                $isBlocked, $userId, $scope, $block, $this_blockUnblockUser));
    }
}
