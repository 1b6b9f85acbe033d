/*
 * Supplies a ViewPager2 with one ImageSlidePageFragment per media item and shows no pages when the
 * list is null. Each fragment gets its arguments as a Parcelable under "arg".
 */
package feed.widget

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feed.ui.ImagePreviewFragment
import app.feed.ui.ImageSlidePageFragment as ImageSlideFragment
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.domain.data.ImageSlidePageArgument

class ImageSlidePagerAdapter(
    fragment: ImagePreviewFragment,
    private val mediaItems: List<MediaItem>?
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return mediaItems?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        // The page number is 1-based, so position 0 of 5 items is sent as page 1 of 5.
        val imageSlidePageArgument = ImageSlidePageArgument(
            mediaItems?.get(position),
            position + 1,
            itemCount
        )
        val fragment: Fragment = ImageSlideFragment()
        val bundle = Bundle()
        bundle.putParcelable("arg", imageSlidePageArgument)
        fragment.arguments = bundle
        return fragment
    }
}
