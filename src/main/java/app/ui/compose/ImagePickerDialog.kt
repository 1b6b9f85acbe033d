package app.ui.compose

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.base.BaseActivity
import app.creation.MediaPickerConfigurator
import com.android.zero.common.ApplicationContext
import com.android.zero.media.picker.ItemModel
import com.android.zero.media.picker.ItemType
import com.android.zero.media.picker.pickerDialog

/**
 * Shows the gallery/camera picker; when it closes, PickedUriCloseListener writes the picked uri
 * into the caller's state. Like showMediaPicker, ApplicationContext.activityContext must be a
 * BaseActivity at call time.
 */
fun showImagePickerDialog(state: MutableState<in Uri>) {
    val itemList = arrayListOf(ItemModel(ItemType.ITEM_GALLERY), ItemModel(ItemType.ITEM_CAMERA))
    pickerDialog(ApplicationContext.activityContext as BaseActivity, MediaPickerConfigurator(itemList, count = 1))
        .setPickerCloseListener(PickedUriCloseListener(state))
        .show()
}
