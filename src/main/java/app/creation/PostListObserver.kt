/*
 * Observer that copies new media paths into the fragment's adapter and refreshes it, unless the
 * adapter is null. It then updates media visibility and shows the add layout only below four
 * paths: three show it, four hide it.
 */
package app.creation

import android.view.View
import androidx.lifecycle.Observer
import com.android.zero.creation.ui.PostFragmentV2

class PostListObserver(private val postFragment: PostFragmentV2) : Observer<ArrayList<String>> {
    override fun onChanged(paths: ArrayList<String>) {
        postFragment.mediaAdapter?.apply {
            this.paths.clear()
            this.paths.addAll(paths)
            notifyDataSetChanged()
        }
        postFragment.updateMediaVisibility(paths)
        postFragment.binding.addLayout.visibility = if (paths.size < 4) View.VISIBLE else View.GONE
    }
}
