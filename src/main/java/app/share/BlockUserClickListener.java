package app.share;

import android.content.Context;
import android.content.DialogInterface;

import jk.g_2;
import jk.h0_2;
import jk.x0;
import qh.l_2;

import rh.m_2;

/**
 * Dialog button handler that closes the dialog and then launches BlockUnblockUserJob in $scope
 * with every captured value.
 */
public final class BlockUserClickListener implements DialogInterface.OnClickListener {
    public final h0_2 $scope;
    public final boolean $isBlocked;
    public final String $userId;
    public final l_2 $block;
    public final Context $this_blockUnblockUser;

    public BlockUserClickListener(h0_2 coroutineScope, boolean z, String str, l_2 function1, Context context) {
        this.$scope = coroutineScope;
        this.$isBlocked = z;
        this.$userId = str;
        this.$block = function1;
        this.$this_blockUnblockUser = context;
    }

    @Override
    public final void onClick(DialogInterface dialog2, int which) {
        h0_2 $scope = this.$scope;
        boolean $isBlocked = this.$isBlocked;
        String $userId = this.$userId;
        l_2 $block = this.$block;
        Context $this_blockUnblockUser = this.$this_blockUnblockUser;
        m_2.i($scope, "$scope");
        m_2.i($userId, "$userId");
        m_2.i($block, "$block");
        m_2.i($this_blockUnblockUser, "$this_blockUnblockUser");
        // Dismiss first so the dialog is already closed before the job is launched in $scope
        // instead of being run inside the click.
        dialog2.dismiss();
        g_2.c($scope, x0.d, null, new BlockUnblockUserJob(
                $isBlocked, $userId, $scope, $block, $this_blockUnblockUser, null), 2, null);
    }
}
