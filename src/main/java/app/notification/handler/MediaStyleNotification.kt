/*
 * Posts a media-style notification built from a string map. An id is chosen first, on the caller's
 * thread; then two sibling coroutines run at once on an IO-dispatched scope. One reuses or creates
 * a media session shared by all instances, loads an optional thumbnail as album art and large
 * icon, builds the notification with HTML-decoded texts, registers the channel on Android O and
 * later, and posts on the main thread. The other stores the data when no id came with it, or else
 * bumps a counter. Taps open a deep link through createContentIntent2, and uncaught coroutine
 * failures are only logged.
 */
package app.notification.handler

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat
import androidx.media.app.NotificationCompat.MediaStyle
import kotlinx.coroutines.Job
import app.notifications.NotificationDbHelper
import app.share.ThumbnailLoader
import app.share.longToNumber
import com.android.zero.R
import com.android.zero.common.notification.data.ShuruNotificationChannel
import com.android.zero.onboard.ui.DeeplinkActivity
import com.android.zero.viewmodels.CommonViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaStyleNotification(
    val notificationData: Map<String, String>
) : BaseNotification(notificationData) {

    companion object {
        /**
         * One session shared by every instance, so successive media notifications point at the
         * same session token.
         */
        private var mediaSession: MediaSessionCompat? = null
    }
    /**
     * Built with the CoroutineExceptionHandler key, so this element takes the exception-handler
     * slot of the scope's context.
     */
    private val exceptionHandler = MediaExceptionHandler(CoroutineExceptionHandler)
    private val job = Job()
    /**
     * The job is a plain Job, so a child that fails cancels the scope and its sibling coroutine.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job + exceptionHandler)

    private val channel = ShuruNotificationChannel.MEDIA_NOTIFICATION


    override fun generateNotification(context: Context, postPublish: () -> Unit) {

        super.generateNotification(context, postPublish)
        // An explicit notiId is parsed as an Int, so a non-numeric value throws here before
        // anything is launched; otherwise fixed ids make repeated posts of the same kind replace
        // each other. Example: notiId "42" gives 42; a missing id with source
        // localResumeNotification gives 763813.
        val notiId = if (!notificationData["notiId"].isNullOrEmpty()) {
            notificationData["notiId"]!!.toInt()
        } else if (notificationData["notificationSource"] == "localResumeNotification") {
            763813
        } else {
            7639812
        }

        scope.launch {
            launch {
                // Locking on the companion keeps two concurrent notifications from each creating
                // their own session.
                synchronized(MediaStyleNotification) {
                    if (mediaSession == null) {
                        mediaSession = MediaSessionCompat(context, "MediaSessionTag")
                    }
                }


                // If the existing session rejects setFlags, a fresh session replaces it and takes
                // the flags instead.
                try {
                    mediaSession?.setFlags(
                        MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                    )
                } catch (e: Exception) {
                    mediaSession = MediaSessionCompat(context, "MediaSessionTag")
                    mediaSession!!.setFlags(
                        MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                    )
                }

                // The session activity gets its own PendingIntent; each call to
                // createContentIntent2 makes a new request code.
                mediaSession!!.setSessionActivity(createContentIntent2(context))


                val mediaImageURL = notificationData["media"]
                // Null when the map has no "media" key; the loader's result is then checked for
                // null too.
                var bitmap = mediaImageURL?.let {
                    ThumbnailLoader.loadThumbnail(
                        mediaUrl = it,
                        type = ThumbnailLoader.ThumbnailSize.Custom(720f, 480f)
                    )
                }



                // Without a bitmap the shared session keeps whatever metadata an earlier
                // notification set.
                if (bitmap != null) {
                    val metadata = MediaMetadataCompat.Builder()
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bitmap)
                        .build()
                    mediaSession!!.setMetadata(metadata)
                }


                // HTML markup in the payload becomes styled text; fixed strings stand in when the
                // keys are absent.
                val headline: CharSequence =
                    notificationData["title"]?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
                        ?: "Newsly: Local News App"
                val description: CharSequence =
                    notificationData["sub_title"]?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
                        ?: "Newsly: India's no. 1 City App"

                val builder = NotificationCompat.Builder(context, channel.channelId)
                builder.setContentTitle(headline)
                    .setContentText(description)
                    .setSmallIcon(R.drawable.ic_logo_rounded_silhouette)
                    .setStyle(
                        MediaStyle()
                            .setMediaSession(mediaSession!!.sessionToken)
                    )
                    .setContentIntent(createContentIntent2(context))
                if (bitmap != null) {
                    builder.setLargeIcon(bitmap)
                }

                builder.setSound(null)


                val notification = builder.build()
                val notificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                // Re-creating an existing channel only updates its name and description, so the
                // silent sound set here takes effect only the first time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(
                        channel.channelId, channel.channelName, NotificationManager.IMPORTANCE_DEFAULT
                    )
                    notificationChannel.description = channel.description
                    notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    notificationChannel.setSound(null, null)
                    notificationManager.createNotificationChannel(notificationChannel)
                }

                withContext(Dispatchers.Main) {
                    notificationManager.notify(
                        notiId, notification
                    )
                }

            }

            launch {

                val updatedData = notificationData.toMutableMap()
                // Same test as the id choice above, so only notifications whose id was derived
                // here are stored, with that id and sound cleared.
                if (
                    updatedData["notiId"]?.isEmpty() == true
                    ||
                    updatedData["notiId"] == null
                ) {
                    updatedData["notiId"] = (notiId).toString()
                    updatedData["sound"] = ""
                    NotificationDbHelper().addNotification(context, updatedData)
                } else {
                    CommonViewModel.incrementNotificationCount()
                }
            }

        }
    }


    /**
     * Each call takes a request code from the current time and also uses it as the intent's type.
     * Intents built at different moments therefore differ, and FLAG_UPDATE_CURRENT does not
     * overwrite the deep link of another pending notification.
     */
    fun createContentIntent2(context: Context): PendingIntent {


        val requestCode = System.currentTimeMillis().longToNumber().nextInt()
        val mainIntent = Intent(context, DeeplinkActivity::class.java)
        mainIntent.action = Intent.ACTION_VIEW
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        mainIntent.putExtra("deep_link", notificationData["deep_link"])

        mainIntent.setDataAndType(Uri.parse(notificationData["deep_link"]), requestCode.toString())
        // FLAG_IMMUTABLE exists only from API 23 on.
        val pendingIntentFlags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val mainPendingIntent = PendingIntent.getActivity(
            context,
            requestCode, mainIntent, pendingIntentFlags)
        return mainPendingIntent
    }


    /**
     * Only logs the exception; the notification is simply not posted.
     */
    class MediaExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            Log.e("MediaStyleError", "Exception: $exception")
        }
    }

}
