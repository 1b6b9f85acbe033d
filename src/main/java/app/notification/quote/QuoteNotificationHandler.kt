/*
 * Builds and posts a custom quote-style notification from a map of string extras.
 * generateNotification launches a coroutine on a scope whose exception handler reports any
 * failure, so a bad extra or failed step means no notification is posted. The coroutine loads up
 * to three bitmaps and fills a collapsed and an expanded RemoteViews through populateViews, then
 * adjusts images, background and user section on each. It then builds the notification, creates
 * its channel on Android O and later, and posts it under an id taken from the extras or derived
 * from the clock. The channel id chosen at construction is used both by the builder and by the
 * created channel.
 */
package app.notification.quote

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.coroutines.AppDispatchers
import app.helpers.cropToCircle
import app.helpers.reportException
import app.helpers.roundCorners as roundImageCorners
import app.notification.handler.BaseNotification
import app.share.CommonUtils
import app.share.CommonUtils.Priority
import app.share.fromHtml
import app.share.ThumbnailLoader
import app.share.ThumbnailLoader.ThumbnailSize
import app.share.UserPrefs
import app.share.longToNumber
import com.android.zero.R
import com.android.zero.common.ApplicationContext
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

class QuoteNotificationHandler(private val extras: Map<String, String>) : BaseNotification(extras) {

    /**
     * Installed in the scope below, so any exception thrown inside the launched coroutine is
     * passed to reportException instead of propagating.
     */
    private val exceptionHandler = NotificationExceptionHandler()
    private val scope = CoroutineScope(Dispatchers.Default + exceptionHandler)
    /**
     * Lazy, so it is first read inside the coroutine; Priority.valueOf throws for an unrecognised
     * name, which the scope's exception handler then reports.
     */
    private val priority: Priority by lazy { extras["notification_priority"]?.let { Priority.valueOf(it) } ?: Priority.NORMAL }
    /**
     * Only the exact source "localResumeNotification" selects the resume channel; any other value,
     * including a missing key, selects the custom channel.
     */
    private val channel = if (extras["notificationSource"] == "localResumeNotification") {
        ShuruNotificationChannel.RESUME_NOTIFICATION
    } else {
        ShuruNotificationChannel.CUSTOM
    }

    @Suppress("DEPRECATION")
    override fun generateNotification(context: Context, postPublish: () -> Unit) {
        super.generateNotification(context, postPublish)
        scope.launch {
            val user = UserPrefs.getUser()
            val name = user?.getCapitalName() ?: ""
            // A non-numeric value throws NumberFormatException inside the coroutine; a missing key
            // gives -1, which skips the background step further down.
            val bgRoundCorner = extras["notification_bg"]?.toInt() ?: -1
            val title = if (extras["title"].isNullOrEmpty()) {
                context.getString(R.string.default_sub_title_notification)
            } else {
                extras["title"]
            }
            val subTitle = if (extras["sub_title"].isNullOrEmpty()) {
                context.getString(R.string.default_title_notification)
            } else {
                extras["sub_title"]
            }
            val imgUrl = if (extras["image"].isNullOrEmpty()) {
                "https://media.example/input/ic_launcher.png"
            } else {
                extras["image"]
            }
            val bigImageUrl = if (extras["notification_big_img"].isNullOrEmpty()) {
                null
            } else {
                extras["notification_big_img"]
            }
            // The small image is shown cropped to a circle by populateViews, while the optional
            // big image is only loaded when its extra is non-empty.
            val bitmap = imgUrl?.let { ThumbnailLoader.loadThumbnail(it, ThumbnailSize.SmallSize) }
            val bigImageBitmap = bigImageUrl?.let { ThumbnailLoader.loadThumbnail(it, ThumbnailSize.LargeSize) }
            val userImageBitmap = ThumbnailLoader.loadThumbnail(UserPrefs.getUserImageUrl(ApplicationContext.context), ThumbnailSize.LargeSize)

            val collapsedView = RemoteViews(context.packageName, R.layout.notification_quote_small)
            // populateViews runs first, and the steps after it overwrite the same view ids, so the
            // order here matters.
            populateViews(collapsedView, title, subTitle, bitmap, userImageBitmap)

            // Replaces the circle-cropped small image that populateViews put in quoteImage; with
            // no big image, quoteImage is hidden even if the small image loaded.
            if (bigImageBitmap != null) {
                collapsedView.setImageViewBitmap(R.id.quoteImage, bigImageBitmap.roundImageCorners())
            } else {
                collapsedView.setViewVisibility(R.id.quoteImage, View.GONE)
            }

            // Replaces the uncropped user image set by populateViews with a circular crop in both
            // user image slots.
            if (userImageBitmap != null) {
                collapsedView.setImageViewBitmap(R.id.userImage, userImageBitmap.cropToCircle())
                collapsedView.setImageViewBitmap(R.id.userImageTop, userImageBitmap.cropToCircle())
            } else {
                collapsedView.setViewVisibility(R.id.userImage, View.GONE)
                collapsedView.setViewVisibility(R.id.userImageTop, View.GONE)
            }

            // The index wraps every four values, so for example notification_bg "6" gives 6 % 4 =
            // 2 and uses the third drawable in the list.
            if (bgRoundCorner >= 0) {
                val listOfDrawable = BgResources.listOfDrawable
                collapsedView.setInt(R.id.container, "setBackgroundResource", listOfDrawable[bgRoundCorner % 4])
            }


            val expandedView = RemoteViews(context.packageName, R.layout.notification_quote)
            populateViews(expandedView, title, subTitle, bitmap, userImageBitmap)
            if (bigImageBitmap != null) {
                expandedView.setImageViewBitmap(R.id.quoteImage, bigImageBitmap.roundImageCorners())
            } else {
                expandedView.setViewVisibility(R.id.quoteImage, View.GONE)
            }

            if (userImageBitmap != null) {
                expandedView.setImageViewBitmap(R.id.userImage, userImageBitmap.cropToCircle())
                expandedView.setImageViewBitmap(R.id.userImageTop, userImageBitmap.cropToCircle())
            } else {
                expandedView.setViewVisibility(R.id.userImage, View.GONE)
                expandedView.setViewVisibility(R.id.userImageTop, View.GONE)
            }

            if (bgRoundCorner >= 0) {
                val listOfDrawable = BgResources.listOfDrawable
                expandedView.setInt(R.id.container, "setBackgroundResource", listOfDrawable[bgRoundCorner % 4])
            }

            // With no user or an empty capitalised name, the whole bottom user section of the
            // expanded layout is hidden.
            if (name.isEmpty()) {
                expandedView.setViewVisibility(R.id.bottomUserSection, View.GONE)
            } else {
                expandedView.setTextViewText(R.id.userName, name)
            }

            //sound -----
            val soundUri = when (extras["sound"]) {
                "track_01" -> Uri.parse("android.resource://" + context.packageName + "/" + R.raw.track_01)
                "track_03" -> Uri.parse("android.resource://" + context.packageName + "/" + R.raw.track_03)
                else -> null
            }

            val tmpNotification =
                NotificationCompat.Builder(context, channel.channelId).apply {
                    setSmallIcon(R.drawable.ic_logo_rounded_silhouette)
                    setCategory(NotificationCompat.CATEGORY_CALL)
                    setContentIntent(createContentIntent(context))
                    setAutoCancel(true)
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    setDefaults(Notification.DEFAULT_ALL)
                    setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    setCustomContentView(collapsedView)
                    setCustomBigContentView(expandedView)
                    setWhen(System.currentTimeMillis())
                    soundUri?.let { setSound(it) }
                    // Unless display_type is "group", each notification gets a fresh random group
                    // key, so it is never bundled with the app's other notifications.
                    if (this@QuoteNotificationHandler.extras["display_type"] != "group") {
                        setGroup(UUID.randomUUID().toString())
                    }
                    // HIGH maps to PRIORITY_MAX, which affects devices before Android O; on later
                    // versions the channel importance set below plays that role.
                    setPriority(
                        if (this@QuoteNotificationHandler.priority == Priority.HIGH) {
                            NotificationCompat.PRIORITY_MAX
                        } else {
                            NotificationCompat.PRIORITY_DEFAULT
                        }
                    )
                    ContextCompat.getColor(context, R.color.notification_icon_color).let { setColor(it) }
                }
            val finalNotification = tmpNotification.build()
            val hashMapData = extras.toMutableMap()
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            // A non-empty notiId must parse as an Int or this throws. The same id posted again
            // replaces the earlier notification.
            val notificationId = if (hashMapData["notiId"].isNullOrEmpty()) {
                System.currentTimeMillis().longToNumber().nextInt()
            } else {
                hashMapData["notiId"]!!.toInt()
            }
            // The channel is created after the notification is built but before notify, so it
            // exists by the time the notification is posted; it reuses the channel id given to the
            // builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = if (priority == Priority.HIGH) {
                    NotificationManager.IMPORTANCE_HIGH
                } else {
                    NotificationManager.IMPORTANCE_DEFAULT
                }
                val notificationChannel =
                    NotificationChannel(
                        channel.channelId,
                        channel.channelName,
                        importance
                    )
                notificationChannel.description = channel.description
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // Logging and posting run on the background dispatcher, after every view and the
            // channel are ready.
            withContext(AppDispatchers.background) {
                CommonUtils.logDebug(
                    "FirebaseService",
                    "generateNotification: id: $notificationId | noti: $finalNotification"
                )
                notificationManager.notify(notificationId, finalNotification)
            }
        }
    }

    /**
     * Sets the shared title, subtitle and images on either layout. The caller then overwrites
     * quoteImage and the user image slots, so this method only supplies their first values.
     */
    private fun populateViews(view :RemoteViews, title: String?, subTitle: String?, bitmap: Bitmap?, userImageBitmap: Bitmap?) {
        // Both texts are parsed as HTML, so markup in the title or sub_title extras is rendered
        // instead of shown literally.
        view.setTextViewText(R.id.notificationTitle, title?.fromHtml())
        view.setTextViewText(R.id.notificationSubtitle, subTitle?.fromHtml())

        if (bitmap != null) {
            view.setImageViewBitmap(R.id.quoteImage, bitmap.cropToCircle())
        } else {
            view.setViewVisibility(R.id.quoteImage, View.GONE)
        }

        if (userImageBitmap != null) {
            view.setImageViewBitmap(R.id.userImage, userImageBitmap)
            view.setImageViewBitmap(R.id.userImageTop, userImageBitmap)
        } else {
            view.setViewVisibility(R.id.userImage, View.GONE)
            view.setViewVisibility(R.id.userImageTop, View.GONE)
        }
    }

    /**
     * It is registered under the CoroutineExceptionHandler key, which lets the coroutine machinery
     * find it in the scope's context and send uncaught exceptions from launch here.
     */
    class NotificationExceptionHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.reportException()
        }
    }
}
