/*
 * Removes a path from the selected-paths list in place, then posts that same list so observers
 * refresh.
 */
package app.creation

import com.android.zero.creation.ui.PostFragmentV2

class DeleteItemCallback(private val activity: PostFragmentV2) : (String) -> Unit {
    override fun invoke(path: String) {
        val model = activity.viewModel
        val paths = model.selectedPathsLiveData.value
        paths?.remove(path)
        paths?.let { model.selectedPathsLiveData.postValue(it) }
    }
}
