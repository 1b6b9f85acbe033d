/*
 * Captures a view as a bitmap, saves it to the gallery, uploads the saved file and passes the
 * returned id to QuoteViewModel.savePromotion. run sets visibleState to true and switches the view
 * model's image and bottom-section flags, waiting 100 ms between steps before each
 * getBitmapFromView capture. A null bitmap or null uri goes to LaunchPromotionAction, which starts
 * PromotionFailureToastCoroutine on Main, passing UriCleanupAction and the same visible state. The
 * upload runs on Dispatchers.IO, and UploadResultHandler routes a failed result to that same
 * action.
 */
package app.ui.quotes

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.share.getFilePathFromUri
import animation.getPathFromUri
import app.share.saveImageToGallery as saveBitmapToGallery
import app.share.getBitmapFromView
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.viewmodels.ProfilePinHelper
import com.android.zero.viewmodels.QuoteViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PromotionAfterPermission(
    private val model: QuoteViewModel,
    private val view: View,
    private val isPremium: State<Boolean>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val visibleState: MutableState<Boolean>
) {
    suspend fun run() {
        setBooleanState(visibleState, true)
        model.setShowImage(true)
        delay(100)
        (ApplicationContext.activityContext as BaseActivity).getBitmapFromView(
            v = view
        )

        // Premium users get the bottom section hidden before the second capture, while others only
        // have showImage set again. Both flags are turned back on after the capture.
        if (isPremium.value) {
            model.setShowBottomSection(false)
        } else {
            model.setShowImage(true)
        }
        delay(100)
        val promotionBitmapAfterRemovingProfile =
            (ApplicationContext.activityContext as BaseActivity).getBitmapFromView(
                v = view
            )
            delay(100)

        model.setShowBottomSection(true)
        model.setShowImage(true)

        // A null bitmap gives a null uri, which leads to the failure path below instead of an
        // upload.
        val uri = if (promotionBitmapAfterRemovingProfile != null) {
            (ApplicationContext.activityContext as BaseActivity).saveBitmapToGallery(
                promotionBitmapAfterRemovingProfile, null, false
            )
        } else {
            null
        }

        val uriCleanup = UriCleanupAction(uri)
        val retryPromotion = LaunchPromotionAction(scope, context, uriCleanup, visibleState)
        val imageLink = if (uri!=null){
            // A null path becomes an empty string and is still put into the one-element list that
            // is uploaded.
            val absolutePath = context.getPathFromUri(uri) ?: ""
            ArrayList<String>().apply {
                add(absolutePath)
            }
        }else{
            null
        }
        if (imageLink!=null){
            scope.launch(Dispatchers.IO){
                UploadPromotionCoroutine(imageLink, model, retryPromotion, scope, uriCleanup, visibleState).run()
            }
        }else{
            retryPromotion()

        }
    }

    /**
     * Passes each path that either resolver returns for the saved uri to deleteMediaAt. A null uri
     * does nothing.
     */
    private class UriCleanupAction(private val uri: Uri?) : () -> Unit {
        override fun invoke() {
            if (uri==null) return
            ApplicationContext.activityContext.getPathFromUri(uri)?.let { deleteMediaAt(it) }
            getFilePathFromUri(uri)?.let { deleteMediaAt(it) }
        }
    }

    /**
     * invoke only launches the coroutine on Main and returns at once.
     */
    private class LaunchPromotionAction(private val scope: CoroutineScope,private val context: Context, private val onComplete: () -> Unit, private val loading: MutableState<Boolean>) : () -> Unit {
        override fun invoke() {
            scope.launch (Dispatchers.Main){
                PromotionFailureToastCoroutine(context, onComplete, loading)
            }
        }
    }

    private class UploadPromotionCoroutine(private val list: ArrayList<String>, private val model: QuoteViewModel, private val onFailure: () -> Unit, private val scope: CoroutineScope, private val onCleanup: () -> Unit, private val visibleState: MutableState<Boolean>) {
        suspend fun run() {
            ProfilePinHelper.uploadFile(list, UploadResultHandler(model, onFailure, scope, onCleanup, visibleState))
        }

        /**
         * Success needs both a non-null id and first == true. In that case savePromotion gets
         * IdSubmitAction and a failure lambda, and the return skips the trailing onFailure. Any
         * other pair, such as (false, "x") or (true, null), calls onFailure exactly once.
         */
        private class UploadResultHandler(private val model: QuoteViewModel, private val onFailure: () -> Unit, private val scope: CoroutineScope, private val onCleanup: () -> Unit, private val visibleState: MutableState<Boolean>) : (Pair<Boolean, String?>) -> Unit {
            override fun invoke(p1: Pair<Boolean, String?>) {
                p1.second?.let { id->
                    if (p1.first) {
                        model.savePromotion(id, IdSubmitAction(scope, onCleanup, visibleState)) { onFailure() }
                        return
                    }
                }
                onFailure()
            }
        }
    }
}
