/*
 * Renders the pin-share screen and shares a snapshot of the shown card or picture view. The
 * selected option starts as the OPTIONS entry whose type equals the view model's initial share
 * type, and the child composables swap it through onOptionSelected. Children call onShareClicked
 * with their view. On newer SDKs that shares at once; otherwise it first requests storage
 * permission and hands share to PermissionStatusHandler. share saves the view as an image and
 * calls shareWithArguments for the chosen target, or passes a failure string to
 * setTextFromResource when saving gives no URI.
 */
package app.ui.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.viewmodels.ProfilePinFragmentViewModel
import app.base.BaseActivity
import app.share.CommonUtils
import app.share.requestStoragePermission
import app.share.ShareArguments
import app.share.shareWithArguments
import app.share.captureAndSaveView
import app.share.saveImage

@Composable
internal fun PinShare(
    viewModel: ProfilePinFragmentViewModel,
    userName: String? = "",
    vectors: Any?,
    selectedDate: String?,
    selectedPinList: List<ProfilePinModel>,
    createPost: (List<PinCardShareable?>, ProfilePinModel) -> Unit
) {
    val context = LocalContext.current
    // remember keeps the selection across recompositions. If no option matches the initial type,
    // the value is null and nothing is drawn.
    val shareOption = remember {
        mutableStateOf(
            OPTIONS.firstOrNull {
                it.type == viewModel.initialShareType
            }
        )
    }

    fun share(view: View, shareTextTitle: String, shareSelection: CommonUtils.ShareTarget?) {
        val imageUri = (ApplicationContext.activityContext as BaseActivity).captureAndSaveView(view)

        // A null target makes shareMode OTHERS here, but that case never reaches
        // shareWithArguments.
        val shareArgs = ShareArguments(
            body = shareTextTitle,
            mediaUri = imageUri,
            isWhatsapp = true,
            isVideo = false,
            isImage = true,
            shareMode = shareSelection ?: CommonUtils.ShareTarget.OTHERS
        )
        if (imageUri == null) {
            context.getString(R.string.media_save_failed).setTextFromResource(context)
        } else {
            // A null target still saves the image but shares nothing.
            if (shareSelection != null) {
                shareWithArguments(context, shareArgs)
            }
        }
    }

    fun onShareClicked(view: View, shareTextTitle: String, shareSelection: CommonUtils.ShareTarget?) {
        // SDK_INT above Q (API 29) skips the permission step; API 29 and lower request storage
        // permission first.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            share(view, shareTextTitle, shareSelection)
        } else {
            // The handler receives a reference to share plus its three arguments.
            requestStoragePermission(
                ApplicationContext.activityContext as BaseActivity,
                PermissionStatusHandler(::share, view, shareTextTitle, shareSelection)
            )
        }
    }

    shareOption.value?.let {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(top = 24.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only CARD and PICTURE render content; any other type leaves the column empty.
            when (it.type) {
                ShareContentType.CARD -> {
                    // Both children get weight 1f, so each fills the column's remaining height;
                    // only the card variant receives createPost.
                    PinShareCard(
                        modifier = Modifier.weight(1f),
                        title = userName ?: "",
                        payload = vectors,
                        subtitle = selectedDate,
                        selectedOption = it,
                        selectedPinList = selectedPinList,
                        onOptionSelected = { shareOption.value = it },
                        shareView = ::onShareClicked,
                        createPost = createPost
                    )
                }
                ShareContentType.PICTURE -> PinSharePicture(
                    modifier = Modifier.weight(1f),
                    shareUrl = userName ?: "",
                    shareData = vectors,
                    selectedPinList = selectedPinList,
                    selectedOption = it,
                    onOptionSelected = { shareOption.value = it },
                    shareView = ::onShareClicked
                )
                else -> {}
            }
        }
    }
}

/**
 * Draws the view into a new ARGB_8888 bitmap of its current size and saves it through the
 * activity's saveImage, returning the resulting URI or null. The view must already be measured,
 * because a zero width or height makes createBitmap throw.
 */
fun captureView(view: View): Uri? {
    val bmp: Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)
    // Re-lays the view at its existing bounds so the drawing uses its current position and size.
    view.layout(view.left, view.top, view.right, view.bottom)
    view.draw(canvas)
    return (ApplicationContext.activityContext as BaseActivity).saveImage(bmp, false)
}
