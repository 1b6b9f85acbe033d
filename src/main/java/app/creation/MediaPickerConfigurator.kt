/*
 * Applies a fixed picker setup to a PickerDialog.Builder: an empty 14sp title coloured with
 * R.color.white, the given items, a count that defaults to 1, the profile-image request code and a
 * grid list.
 */
package app.creation

import com.android.zero.R
import com.android.zero.media.picker.ItemModel
import com.android.zero.media.picker.MediaConstants
import com.android.zero.media.picker.PickerDialog

class MediaPickerConfigurator(
    private val items: List<ItemModel>,
    private val count: Int = 1
) : Function1<PickerDialog.Builder, Unit> {

    override fun invoke(builder: PickerDialog.Builder) {
        builder.setTitle("")
        builder.setTitleTextSize(14f)
        builder.setTitleTextColor(R.color.white)
        builder.setItems(items).setCount(count)
        builder.setRequestCode(MediaConstants.PROFILE_IMAGE_REQUEST)
        builder.setListType(PickerDialog.ListType.TYPE_GRID)
    }
}
