/*
 * Observer that ties one LikeCustomView to LikeUnitViewModel's like updates; updateView redraws
 * from the view's own state, since the update carries only an id to match.
 */
package app.cards

import androidx.lifecycle.Observer
import com.android.zero.common.views.LikeCustomView
import com.android.zero.viewmodels.LikeUnitViewModel

class LikeObserver(private val view: LikeCustomView) :
    Observer<LikeUnitViewModel.Companion.LikeObserverData> {
    override fun onChanged(t: LikeUnitViewModel.Companion.LikeObserverData) {
        // Only the view with the matching id refreshes.
        if (view.storyOrCommentID == t.id)
            view.updateView()
    }
}
