/*
 * Share helpers for a media post that log share events, format titles, copy a tracked post link to
 * the clipboard, and route a share. A post without media items gets a short-link text share, and
 * one with media goes to ShareLaunchAction. Link paths add UTM parameters to the post URL and pass
 * it with a remote-config flag to createShortLink, doing the follow-up work in its callback. The
 * premium download runs EvreTraAction directly, or first requests storage permission on Android 10
 * and below.
 */
package app.share

import kotlin.jvm.internal.Ref
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.helpers.showToast
import app.links.addUtmParams
import app.models.ShareChannel
import com.android.zero.R
import com.android.zero.analytics.SessionTracker
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.MediaPostData
import java.io.File
import java.util.Locale

object PostShareHelper {

    /**
     * Sends two events: the post source under "other_post_share", and the channel's toString under
     * "post_share_action".
     */
    fun trackShare(
        postSource: String?,
        tracker: ShareChannel
    ) {
        with(EventTracker) {
            trackEventWithData("other_post_share", postSource, false)
            trackEventWithData("post_share_action", tracker.toString(), false)
        }
    }

    /**
     * Compares character length with wordLimit, so "Hello world" with limit 5 gives "*Hello...*".
     * Null or blank titles give an empty string, and newlines become ". " after the asterisks are
     * added.
     */
    fun MediaPostData.maskTitle(wordLimit: Int): String {
        val trimmedTitle = title?.trim()

        return if (trimmedTitle.isNullOrEmpty()) {
            ""
        } else if (trimmedTitle.length > wordLimit) {
            val partialTitle = trimmedTitle.substring(0, wordLimit)
            "*$partialTitle...*"
        } else {
            "*$trimmedTitle*"
        }.replace(
            oldValue = "\n",
            newValue = ". "
        )
    }

    /**
     * Asks the media scanner to index the file at outputPath with no MIME types, handing post, id
     * and target to MediaScanListener as the scan-completion callback.
     */
    fun scanFileThenShare(
        context: Context,
        outputPath: String,
        shareMode: CommonUtils.ShareTarget,
        post: MediaPostData,
        postId: String
    ) {
        val audioFile = File(outputPath)

        MediaScannerConnection.scanFile(
            context,
            arrayOf(audioFile.absolutePath),
            null,
            MediaScanListener(context, post, postId, shareMode)
        )
    }

    fun copyPostLink(
        context: Context,
        postId: String,
        post: MediaPostData,
    ) {
        // Null when the post has no title, in which case the copied text starts with two newlines
        // before the link.
        val shareText = post.title?.let { title ->
            // change first letter to upper case
            title.replaceFirstChar {
                if (it.isLowerCase()) {
                    it.titlecase(Locale.getDefault())
                } else it.toString()
            }
        }
        context.showToast(context.getString(R.string.prepare_text))
        createShortLink(
            context,
            /*link =*/ "https://www.app.example/post/$postId"
                .addUtmParams("post", "copy", "pu"),
            FirebaseRemoteConfigUtil.canByPassPostDeepLink(),
        ) { shortLink: String? ->
            val shareTextData = "${shareText.orEmpty()}\n\n$shortLink\n\n"
            // The clip holds the title, a blank line, the short link and two trailing newlines.
            // The clipboard write and the copied toast both happen only inside this callback.
            val clip = ClipData.newPlainText("label", shareTextData)

            ContextCompat.getSystemService(context, ClipboardManager::class.java)
                ?.setPrimaryClip(clip)
            Toast.makeText(context, context.getString(R.string.post_copied), Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun shareMedia(
        context: Context,
        postId: String,
        post: MediaPostData,
        item: MediaItem?,
        onDismiss: () -> Unit,
        shareText: String,
        tracker: ShareChannel,
        isWatermarkEnable: Boolean,
        shareMode: CommonUtils.ShareTarget
    ) = with(post) {
        // Wrapped in a Ref.BooleanRef so both share actions receive one mutable holder instead of
        // a plain Boolean value.
        val isWhatsappShare = Ref.BooleanRef().apply { element = shareMode == CommonUtils.ShareTarget.WHATSAPP }

        SessionTracker.shareContent(
            id = postId,
            type = "post",
            postSource = postSource
        )

        // Inside with(post), mediaItems and postSource are the post's own properties.
        if (mediaItems.isNullOrEmpty()) {
            onDismiss()
            // App-config story text wins, and the string resource is used when the config or any
            // field along the chain is null.
            val newText = AppConfigHelper.appConfig?.shareTextData?.storyText
                ?: context.getString(R.string.story_share_text)
            createShortLink(
                context,
                "https://www.app.example/post/$postId"
                    .addUtmParams("post", shareMode.toString(), "pu"),
                FirebaseRemoteConfigUtil.canByPassPostDeepLink(),
                ShareTextWithAppAction(
                    title = shareText,
                    description = newText,
                    isWhatsappRef = isWhatsappShare,
                    target = shareMode,
                    context = context
                )
            )

            // trackShare is called here only for the text-share branch; the media branch passes
            // tracker on to ShareLaunchAction.
            trackShare(postSource, tracker)
        } else {
            // The action is built and invoked at once by the trailing call.
            ShareLaunchAction(
                context,
                item,
                post,
                isWatermarkEnable,
                onDismiss,
                tracker,
                postId,
                shareText,
                isWhatsappShare,
                shareMode
            )()
        }
    }

    /**
     * The default context dereferences activityContext with !!, so calling without a context
     * throws when no activity is set.
     */
    fun startEvreTra(
        context: Context = ApplicationContext.activityContext!!,
        postView: View,
        mediaItem: MediaItem?,
        onComplete: () -> Unit = {},
        callback: (String) -> Unit = {},
        onFailure: (() -> Unit)? = null,
        onError: () -> Unit = {},
        onSuccess: () -> Unit = {}
    ) {
        with(EventTracker) {
            trackEventWithData("premium_download", "premium_download_started", false)
        }
        // Built as a callable so it can run directly or be handed to the permission flow as its
        // granted callback.
        val downloadAfterPermission = EvreTraAction(
            context = context,
            anchorView = postView,
            mediaItem = mediaItem,
            onSuccess = onSuccess,
            onError = onError,
            onFailure = onFailure,
            onComplete = onComplete,
            onMessage = callback,
        )

        // On API 29 and below, storage permission is requested first. activityContext must be a
        // BaseActivity for the cast, onError is passed as onRequestLocationPermission, and
        // dismissal does nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            requestStoragePermission(
                activity = ApplicationContext.activityContext as BaseActivity,
                callback = LocationPermissionHandler(
                    onLocationPermissionGranted = downloadAfterPermission,
                    onDismiss = {},
                    onRequestLocationPermission = onError,
                )
            )
        } else {
            downloadAfterPermission()
        }
    }

    fun shareThenRun(
        context: Context,
        postId: String,
        post: MediaPostData,
        onComplete: () -> Unit,
        onCancel: () -> Unit
    ) {
        // onComplete runs as soon as copyPostLink returns; nothing here waits for its short-link
        // callback.
        copyPostLink(context, postId, post)
        onComplete()
    }
}
