/*
 * Top-level helpers that hand text, media and links to other apps through Android intents.
 * downloadMediaForShare turns a feed item into a local media URI plus MIME type through the
 * current BaseActivity and passes both to a caller callback, whose result can then go to
 * shareMedia. shareMedia builds an ACTION_SEND intent, aims it at one installed app when the
 * target names one, and otherwise opens a chooser. createShortLink appends the user's uid to a
 * link and hands back either that link or a Firebase Dynamic Links short form, in both cases
 * through a callback. The file-level mediaShareInProgress flag is the only shared state, read and
 * written by downloadMediaForShare.
 */
@file:JvmName("ShareLauncher")

package app.share

import app.share.CommonUtils
import app.helpers.showToast
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.base.BaseActivity
import app.links.appendQuery
import app.vaccination.states.GsonHelper
import com.android.zero.R
import com.android.zero.common.ActivityStateManager
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.creation.aws.FileUtilities
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.ShareDataModel
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.VideoMediaItem
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import java.net.URLEncoder

/**
 * Set when downloadMediaForShare starts and cleared on each of its paths before the asynchronous
 * load or download begins, so it does not stay set while that work finishes.
 */
private var mediaShareInProgress = false

/**
 * Opens a prefilled support email whose body starts with an id line, so a message can be matched
 * to an account: the signed-in user's id when a stored user object parses, otherwise the guest id.
 */
fun sendEmail(context: Context) {
    val intent = Intent(Intent.ACTION_SEND)
    val emailArray = arrayOf(context.getString(R.string.contact_email))
    intent.type = "plain/text"
    intent.putExtra(Intent.EXTRA_EMAIL, emailArray)
    intent.putExtra(Intent.EXTRA_SUBJECT, "Acme app support")
    val sharePrefs = ApplicationContext.context
        .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
    var userObjectJsonString: String? =
        sharePrefs.getString("user_object", "")

    var user: User? = null
    // The stored user defaults to an empty string, so with nothing saved no parse is attempted and
    // the guest branch runs.
    if (userObjectJsonString != null && userObjectJsonString.isNotEmpty()) {
        user = GsonHelper.fromJson(userObjectJsonString, User::class.java)
    }
    val stringBuilder = StringBuilder()
    if (user != null) {
        stringBuilder.append("\nUser Id: ")
        stringBuilder.append(user.userId)
    } else {
        stringBuilder.append("\nGuest Id: ")
        var guestId = UserPrefs.getGuestId(context)
        // Falls back to the persisted guest id and copies it into UserPrefs for later calls.
        if (guestId == null) {
            val sharedPrefs = context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
            guestId = sharedPrefs.getString("GUEST_ID", null)
            UserPrefs.guestId = guestId
        }
        stringBuilder.append(guestId)
    }
    stringBuilder.append("\n\n")
    stringBuilder.append(context.getString(R.string.email_body))
    stringBuilder.append("\n\n")
    intent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString())
    // Limits the chooser to one mail app package; when no activity handles the intent, the
    // ActivityNotFoundException is caught and a toast is shown instead.
    intent.setPackage("com.google.android.gm")
    try {
        context.startActivity(Intent.createChooser(intent, "Send us email"))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, "No Email client found!!", Toast.LENGTH_SHORT).show()
    }
}

/*
Signature to shorten a Dynamic Link
 */
fun createShortLink(
    context: Context,
    linkUrl: String,
    canByPassDeepLink: Boolean = FirebaseRemoteConfigUtil.canByPassPostDeepLink(),
    onResponse: (fallbackUrl: String?) -> Unit
) {
    // Every link, short or not, carries the current uid as a suid query parameter before it is
    // returned or shortened.
    val urlFinal = linkUrl.appendQuery("suid" + "=" + UserPrefs.getUid(context))
    // Shortening needs the remote flag on and no bypass; otherwise the callback gets the
    // uid-tagged URL synchronously, on the caller's thread.
    if (FirebaseRemoteConfigUtil.createDeepLink() && !canByPassDeepLink) {
        // obtains the Dynamic Links instance before the link is built
        Firebase.dynamicLinks
        val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink().apply {
            this.setLink(Uri.parse(urlFinal))
            this.setDomainUriPrefix("https://links.acme.example")
            this.setAndroidParameters(
                DynamicLink.AndroidParameters.Builder("com.acme.app")
                    .setMinimumVersion(1)
                    .build()
            )
            this.setIosParameters(
                DynamicLink.IosParameters.Builder("com.acme.ios")
                    .setMinimumVersion("1.0.0")
                    .setAppStoreId("0000000000")
                    .build()
            )
        }
        // The result arrives asynchronously, and the failure listener is also given the uid-tagged
        // URL along with the callback.
        dynamicLink.buildShortDynamicLink()
            .addOnSuccessListener(ShortLinkSuccessListener(onResponse))
            .addOnFailureListener(UrlFailureListener(onResponse, urlFinal))
    } else {
        onResponse.invoke(urlFinal)
    }
}

fun downloadMediaForShare(
    context: Context,
    mediaItem: MediaItem? = null,
    user: User? = null,
    canByPassDeepLink: Boolean = false,
    isFromPool: Boolean? = false,
    isAutoShare: Boolean? = false,
    block: (Pair<Uri?, String>, Boolean) -> Unit,
) {
    // A call that arrives while the flag is set returns without ever invoking block.
    if (mediaShareInProgress) return
    mediaShareInProgress = true
    // Each branch that loads media casts this to BaseActivity, so the current activity must be
    // one; any other type throws ClassCastException.
    val contextToUse =
        ApplicationContext.activityContext
    // A branded video is downloaded when it is within the duration limit; otherwise its thumbnail
    // is shared as a branded image. With canByPassDeepLink set, videos skip to the third branch
    // instead.
    if (mediaItem?.isVideo() == true && !canByPassDeepLink) {
        val videoMediaItem = mediaItem as VideoMediaItem
        // Stays false when the video has no branding path, or is too long and has no thumbnail;
        // then nothing reaches block and, unless auto-sharing, the user is told the video can't be
        // downloaded.
        var handled = false
        if (videoMediaItem.brandingPath != null) {
            mediaShareInProgress = false
            // A missing share config yields -1, and any negative limit means no limit. Example:
            // with a limit of 30, a duration of 45 fails the check and falls to the thumbnail
            // branch, while a duration of 30 or a pool request downloads the video.
            val maxVideoDurationForDownload =
                FirebaseRemoteConfigUtil.getShareConfig()?.maxVideoDurationToDownload
                    ?: -1L
            // Ignore duration threshold check if request is from pool
            if (isFromPool == true || 0 > maxVideoDurationForDownload || videoMediaItem.duration.toInt() <= maxVideoDurationForDownload) {
                (contextToUse as BaseActivity).downloadVideo(
                    videoMediaItem.brandingPath!!,
                    fallbackUrl = videoMediaItem.originalPath,
                    isBlockSave = isAutoShare
                ) { mediaUri ->
                    if (isAutoShare != true) contextToUse.showToast(contextToUse.getString(R.string.download_media))
                    block(Pair(mediaUri, "video/*"), true)
                }
                handled = true
            } else {
                val thumbnailPath: String? = videoMediaItem.thumbnailPath
                if (thumbnailPath != null) {
                    mediaShareInProgress = false
                    (contextToUse as BaseActivity).loadBrandedBitmapWithDefaults(
                        thumbnailPath,
                        context.resources,
                        user
                    ) { mediaUri, isDeepLinkGenerated ->
                        block(Pair(mediaUri, "image/*"), isDeepLinkGenerated)
                    }
                    handled = true
                }
            }
        }
        if (!handled) {
            mediaShareInProgress = false
            if (isAutoShare != true) contextToUse.showToast(contextToUse.getString(R.string.can_not_download_video))
        }
    } else if (mediaItem?.isImage() == true) {
        // Here and in the bypass branch below, a missing thumbnail path means block is never
        // called and no message is shown.
        val thumbnailPath = mediaItem.thumbnailPath
        if (thumbnailPath != null) {
            mediaShareInProgress = false
            (contextToUse as BaseActivity).loadBrandedBitmapWithDefaults(
                thumbnailPath,
                context.resources,
                user
            ) { mediaUri, isDeepLinkGenerated ->
                block(Pair(mediaUri, "image/*"), isDeepLinkGenerated)
            }
        }
    } else if (mediaItem?.isVideo() == true && canByPassDeepLink) {
        // With canByPassDeepLink set, a video is shared as its branded thumbnail image rather than
        // the video file.
        val thumbnailPath = mediaItem.thumbnailPath
        if (thumbnailPath != null){
            mediaShareInProgress = false
            (contextToUse as BaseActivity).loadBrandedBitmapWithDefaults(
                thumbnailPath, context.resources, user
            ) { mediaUri, isDeepLinkGenerated ->
                block(Pair(mediaUri, "image/*"), isDeepLinkGenerated)
            }
        }
    }
    // Clears the flag on every path, including a null mediaItem or one that matches no branch, in
    // which case block is not called.
    mediaShareInProgress = false
}

/**
 * Unpacks the prepared arguments into shareMedia, with their share mode used as the target.
 */
fun shareWithArguments(context: Context, shareArguments: ShareArguments) {
    shareMedia(
        context,
        shareArguments.body,
        shareArguments.mediaUri,
        shareArguments.shareMode,
        shareArguments.isVideo
    )
}


fun shareToWhatsApp(context: Context, text: String?, phoneNumber: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    try {
        // The message text is URL-encoded into WhatsApp's send link for the given phone number;
        // when no app resolves the link, the call returns without doing anything.
        val url = "https://api.whatsapp.com/send?phone=" + phoneNumber +
                "&text=" + URLEncoder.encode(text, "UTF-8")
        intent.setPackage("com.whatsapp")
        intent.data = Uri.parse(url)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception while building or starting the link falls back to a plain text share,
        // aimed at WhatsApp if installed and otherwise shown in a chooser; if that also throws,
        // shareMedia with OTHERS opens a generic chooser and a toast explains why.
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            shareIntent.type = "text/plain"
            if (isWhatsAppInstalled(context)) shareIntent.setPackage("com.whatsapp")
            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    context.getString(R.string.share_using)
                )
            )
        } catch (e1: Exception) {
            shareMedia(context, text, null, CommonUtils.ShareTarget.OTHERS, false)
            Toast.makeText(
                context,
                "Selected platform not found, Share on other apps",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

fun shareText(context: Context, body: String, subject: String = "Acme App") {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
    shareIntent.putExtra(Intent.EXTRA_TEXT, body)
    shareIntent.type = "text/plain"
    // Records OTHERS with ActivityStateManager before leaving the app, as shareMedia also does.
    ActivityStateManager.setActivityState(ResumeSource.OTHERS)
    context.startActivity(
        Intent.createChooser(
            shareIntent,
            context.getString(R.string.share_using)
        )
    )
}

fun shareApp(context: Context) {
    val shareTextData: ShareDataModel? =
        AppConfigHelper.appConfig?.shareTextData
    // Text from the remote app config wins; the string resource is used when the config, its share
    // data or its app text is null.
    val body: String = shareTextData?.appText ?: context.getString(
        R.string.share_app_text
    )
    shareText(
        context,
        body,
        context.getString(R.string.share_close_app)
    )
}

@SuppressLint("QueryPermissionsNeeded")
fun shareMedia(
    context: Context,
    body: String?,
    media: Uri?,
    shareVia: CommonUtils.ShareTarget,
    isVideo: Boolean
) {
    CommonUtils.logDebug("ShareUtil", "shareVia: $shareVia, media: $media, isVideo: $isVideo, isVideo: $isVideo")
    try {
        ActivityStateManager.setActivityState(ResumeSource.OTHERS)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, body)
        // MIME type order: an audio path wins, then a video path or the isVideo flag, else image;
        // with no media the share is text only.
        if (media != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, media)
            // Lets the receiving app read the content URI without holding a permission of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (FileUtilities.isAnAudio(media.path)) {
                shareIntent.type = "audio/*"
            } else if (FileUtilities.isVideoFile(media.path) || isVideo) {
                shareIntent.type = "video/*"
            } else shareIntent.type = "image/*"
        } else shareIntent.type = "text/plain"
        var packageTarget: String? = null
        // A package is chosen only when that app is installed; SHURU targets this app's own
        // package, and OTHERS or an app that is not installed leaves it null.
        when (shareVia) {
            CommonUtils.ShareTarget.WHATSAPP -> if (isWhatsAppInstalled(context)) packageTarget =
                "com.whatsapp"
            CommonUtils.ShareTarget.TWITTER -> if (context.isTwitterInstalled()) packageTarget =
                "com.twitter.android"
            CommonUtils.ShareTarget.FACEBOOK -> if (context.isFacebookInstalled()) packageTarget =
                "com.facebook.katana"
            CommonUtils.ShareTarget.INSTAGRAM -> if (context.isInstagramInstalled()) packageTarget =
                "com.instagram.android"
            CommonUtils.ShareTarget.SHURU -> packageTarget =
                ApplicationContext.activityContext.packageName
            else -> {}
        }
        shareIntent.setPackage(packageTarget)
        // With a package set, the intent goes straight to that app; with null, the user picks from
        // a chooser.
        if (shareIntent.getPackage() != null) context.startActivity(shareIntent) else {
            context.startActivity(Intent.createChooser(shareIntent, "Share Using"))
        }
    } catch (e: java.lang.Exception) {
        // On any failure the share is retried once through the chooser with OTHERS; a call that
        // already used OTHERS is not retried, which ends the recursion. The toast shows in both
        // cases.
        if (shareVia != CommonUtils.ShareTarget.OTHERS) shareMedia(context, body, media, CommonUtils.ShareTarget.OTHERS, isVideo)
        Toast.makeText(context, "No platform available to share this media", Toast.LENGTH_SHORT)
            .show()
    }
}
