package utils

import androidx.fragment.app.FragmentManager
import app.share.TransitionType
import app.share.openFragment
import app.ui.base.BaseFragment

/** Named-argument form of FragmentManager.openFragment, for callers that spell every option out. */
object FragmentUtil {

    /**
     * Puts [newInstance] into [containerViewId]: replacing what is there when
     * [shouldClearPreviousFragments], else on top of it; on the back stack when
     * [isPushedToBackStack]; sliding in as [animationType] says (NO_ANIMATION: no slide). With
     * [isSmoothTransaction] the transaction is run at once, so the fragment is in place on return.
     */
    fun addFragment(
        fragmentManager: FragmentManager,
        newInstance: BaseFragment,
        containerViewId: Int,
        isPushedToBackStack: Boolean = true,
        shouldClearPreviousFragments: Boolean = false,
        animationType: TransitionType = TransitionType.RIGHT_TO_LEFT,
        isSmoothTransaction: Boolean = false
    ) {
        fragmentManager.openFragment(
            newInstance,
            containerViewId,
            isPushedToBackStack,
            shouldClearPreviousFragments,
            animationType,
            animationType != TransitionType.NO_ANIMATION
        )
        if (isSmoothTransaction) {
            fragmentManager.executePendingTransactions()
        }
    }
}
