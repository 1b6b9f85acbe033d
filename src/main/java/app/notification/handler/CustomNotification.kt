/*
 * Turns a message data map into a posted notification with custom collapsed and expanded layouts.
 * The channel is fixed at construction from the source and sound keys, and priority is read lazily
 * from the map. generateNotification first runs the dispatcher base step, then on a background
 * scope picks an id and launches two concurrent children. One loads the images, fills both
 * RemoteViews, builds the notification, creates its channel on API 26+ and posts it on the main
 * thread; the other stores a copy of the map under the new id. Uncaught failures in that scope are
 * reported through reportException.
 */
package app.notification.handler

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.helpers.cropToCircle
import app.helpers.reportException
import app.helpers.roundCorners
import app.notifications.NotificationDbHelper
import app.share.CommonUtils
import app.share.CommonUtils.Priority
import app.share.fromHtml
import app.share.ThumbnailLoader
import app.share.ThumbnailLoader.ThumbnailSize
import app.share.longToNumber
import com.android.zero.R
import com.android.zero.common.BgResources
import com.android.zero.common.notification.data.ShuruNotificationChannel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class CustomNotification(remoteMessage: Map<String, String>) : BaseNotification(remoteMessage) {
    /**
     * Kept here because the base class holds its own copy of the map privately.
     */
    private val data: Map<String, String> = remoteMessage

    /**
     * Attached to the scope, so uncaught failures in any coroutine launched from it go to
     * reportException.
     */
    private val exceptionHandler = NotificationExceptionHandler(CoroutineExceptionHandler)
    private val scope = CoroutineScope(Dispatchers.Default + exceptionHandler)

    /**
     * The map value must be a Priority constant name. It is read on first use, which is only on
     * the API 26+ path, where HIGH selects high channel importance.
     */
    private val priority by lazy {
        if (data["notification_priority"] != null) {
            Priority.valueOf(data["notification_priority"]!!)
        } else {
            Priority.NORMAL
        }
    }

    // Channel picked from the notification source and the requested sound
    private val channel: ShuruNotificationChannel =
        if (remoteMessage["notificationSource"] == "localResumeNotification") {
            ShuruNotificationChannel.RESUME_NOTIFICATION
        } else {
            if (remoteMessage.containsKey("sound")) {
                if (remoteMessage["sound"] == "track_03") {
                    ShuruNotificationChannel.CUSTOM_SOUND_NEWS
                } else ShuruNotificationChannel.CUSTOM_SOUND
            } else ShuruNotificationChannel.CUSTOM
        }

    /**
     * Registers under the standard CoroutineExceptionHandler key, which is how coroutines find it
     * in their context.
     */
    class NotificationExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.reportException()
        }
    }

    override fun generateNotification(context: Context, postPublish: () -> Unit) {
        // postPublish is passed only to this base step; the coroutine work below does not call it.
        super.generateNotification(context, postPublish)
        scope.launch {
            // Example: notiId 42 in the map is used as is. A local resume message with isUnique
            // true gets a fixed id, so posting it again replaces the earlier one, and anything
            // else gets a time-derived id. isUnique counts as false unless it equals true,
            // ignoring case.
            val notiId: Int = when {
                !data["notiId"].isNullOrEmpty() -> {
                    data["notiId"]!!.toInt()
                }
                data["notificationSource"] == "localResumeNotification" -> {
                    if (data["isUnique"].toBoolean()) {
                        995642
                    } else {
                        System.currentTimeMillis().longToNumber().nextInt()
                    }
                }
                else -> {
                    System.currentTimeMillis().longToNumber().nextInt()
                }
            }

            //load data
            launch {

                // A missing background defaults to 1. The value picks one of four drawables by
                // remainder, so 5 selects index 1, as 1 does.
                val notiBgNumber = data["notification_bg"]?.toInt() ?: 1

                val notiTitle = if (data["title"].isNullOrEmpty()) {
                    context.getString(R.string.default_sub_title_notification)
                } else data["title"]!!

                val notiContent = if (data["sub_title"].isNullOrEmpty()) {
                    context.getString(R.string.default_title_notification)
                } else data["sub_title"]!!

                val url: String = if (data["image"].isNullOrEmpty()) {
                    "https://media.notify.example/input/ic_launcher.png"
                } else data["image"]!!

                val bigImageUrl: String? = if (data["notification_big_img"].isNullOrEmpty()) {
                    null
                } else data["notification_big_img"]

                // A null bitmap from either load hides the matching image view instead of failing.
                val iconLarge: Bitmap? = ThumbnailLoader.loadThumbnail(url, ThumbnailSize.SmallSize)
                val bigImage: Bitmap? =
                    if (bigImageUrl != null) ThumbnailLoader.loadThumbnail(bigImageUrl, ThumbnailSize.LargeSize)
                    else null

                // Collapsed layout
                val notiLayoutCollapsed =
                    RemoteViews(context.packageName, R.layout.notification_background_small)

                // The collapsed and expanded layouts get the same texts and icon; only the
                // expanded one adds the big image.
                setContent(notiLayoutCollapsed, notiTitle, notiContent, iconLarge)

                notiLayoutCollapsed.setInt(
                    R.id.topLL,
                    "setBackgroundResource",
                    BgResources.listOfDrawable[notiBgNumber % 4]
                )

                // Expanded layout
                val notiLayoutExpanded =
                    RemoteViews(context.packageName, R.layout.notification_background_big)

                setContent(notiLayoutExpanded, notiTitle, notiContent, iconLarge)
                if (bigImage != null) {
                    notiLayoutExpanded.setImageViewBitmap(
                        R.id.bigImage,
                        bigImage.roundCorners()
                    )
                } else {
                    notiLayoutExpanded.setViewVisibility(R.id.bigImage, View.GONE)
                }

                notiLayoutExpanded.setInt(
                    R.id.mainLL,
                    "setBackgroundResource",
                    BgResources.listOfDrawable[notiBgNumber % 4]
                )

                // Retrieves the custom notification_track. If null, the notification_track is set to default
                val notiSound = if (data.containsKey(SOUND)) when (data[SOUND]) {
                    TRACK01 -> {
                        "android.resource://${context.packageName}/${R.raw.track01}".toUri()
                    }
                    TRACK02 -> {
                        "android.resource://${context.packageName}/${R.raw.track02}".toUri()
                    }
                    TRACK03 -> {
                        "android.resource://${context.packageName}/${R.raw.track03}".toUri()
                    }
                    else -> {
                        // An unknown sound value and a missing key both give a null sound, so the
                        // builder sets no custom sound.
                        null
                    }
                } else null

                // Each notification gets a random group key, so no two share a group. PRIORITY_MAX
                // and the builder sound apply before API 26; from API 26 the channel settings
                // below govern.
                val notiBuilder = NotificationCompat.Builder(context, channel.channelId)
                    .setSmallIcon(R.drawable.ic_logo_rounded_silhouette)
                    .setContentIntent(createContentIntent(context))
                    .setAutoCancel(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(notiLayoutCollapsed)
                    .setCustomBigContentView(notiLayoutExpanded)
                    .setSound(notiSound)
                    .setGroup(UUID.randomUUID().toString())
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setColor(ContextCompat.getColor(context, R.color.notification_icon_color))

                val notification: Notification = notiBuilder.build()

                val manager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // The channel is created on every post. If one with this id already exists, the
                // platform keeps its original importance and sound and updates only the name and
                // description.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Channel importance follows the notification priority
                    val importance: Int = if (priority == Priority.HIGH)
                        NotificationManager.IMPORTANCE_HIGH
                    else NotificationManager.IMPORTANCE_DEFAULT


                    val notificationChannel = NotificationChannel(
                        channel.channelId, channel.channelName, importance
                    ).apply {
                        description = channel.description
                        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    }

                    // Sound channels get their own track
                    if (channel == ShuruNotificationChannel.CUSTOM_SOUND) {
                        val soundUri = "android.resource://${context.packageName}/${R.raw.track01}".toUri()
                        val audioAttributes =
                            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                        notificationChannel.setSound(soundUri, audioAttributes)
                    } else if (channel == ShuruNotificationChannel.CUSTOM_SOUND_NEWS) {
                        val soundUri = "android.resource://${context.packageName}/${R.raw.track03}".toUri()
                        val audioAttributes =
                            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                        notificationChannel.setSound(soundUri, audioAttributes)
                    }

                    // create the notification channel to the notification manager
                    manager.createNotificationChannel(notificationChannel)
                }

                // The notification is posted from the main thread once all building is done on the
                // background dispatcher.
                withContext(Dispatchers.Main) {
                    CommonUtils.logDebug("FirebaseService", "generateNotification: id: $notiId | noti: $notification")
                    manager.notify(notiId, notification)
                }
            }


            launch {
                // Works on a copy, so the map that the posting coroutine reads is left unchanged.
                data.toMutableMap().apply {
                    // Only messages without their own id and not from a local resume are stored,
                    // with the generated id added and the sound key removed. This runs alongside
                    // posting, so neither waits for the other.
                    if (this["notiId"].isNullOrEmpty() && this["notificationSource"] != "localResumeNotification") {
                        this["notiId"] = notiId.toString()
                        this.remove("sound")
                        val notificationDbHelper = NotificationDbHelper()
                        notificationDbHelper.addNotification(context, this)
                    }
                }
            }
        }
    }

    /**
     * Fills the title and subtitle views with HTML-parsed text and shows the bitmap cropped to a
     * circle in smallImage, or hides smallImage when the bitmap is null. It is used for both the
     * collapsed and expanded layouts.
     */
    private fun setContent(
        collapsed: RemoteViews,
        title: String?,
        content: String?,
        bigImage: Bitmap?
    ) {
        collapsed.setTextViewText(
            R.id.notificationTitle,
            title?.fromHtml()
        )
        collapsed.setTextViewText(
            R.id.notificationSubtitle,
            content?.fromHtml()
        )
        if (bigImage != null) {
            collapsed.setImageViewBitmap(
                R.id.smallImage,
                bigImage.cropToCircle()
            )
        } else {
            collapsed.setViewVisibility(R.id.smallImage, View.GONE)
        }
    }


    companion object {
        /*
        Constants
         */
        private const val TRACK01 = "track_01"
        /**
         * Sound keys matched against the map's sound value; the channel choice also matches
         * track_03 by its literal value.
         */
        private const val TRACK02 = "track_02"
        private const val TRACK03 = "track_03"
        private const val SOUND = "sound"
    }
}
