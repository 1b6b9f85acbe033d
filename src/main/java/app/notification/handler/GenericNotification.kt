/*
 * Builds and posts an Android notification from a string-keyed payload map, on a background
 * coroutine scope whose uncaught failures go to reportException. generateNotification first
 * resolves a notification id, then starts two sibling coroutines that run concurrently: one turns
 * the payload into title, subtitle, sound, images, style and an optional full-screen flash intent,
 * registers the channel on Android O and later, and posts on the main thread; the other stores the
 * payload in the notification database or bumps an in-app counter. The channel and priority
 * properties are derived from the same payload, and isCommunication switches rendering to
 * MessagingStyle on Android P and later.
 */
package app.notification.handler

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.drawable.IconCompat
import androidx.core.text.HtmlCompat
import app.helpers.reportException
import app.helpers.roundCorners
import app.notifications.NotificationDbHelper
import app.share.CommonUtils
import app.share.OnboardingCalculator
import app.share.ThumbnailLoader
import app.share.ThumbnailLoader.ThumbnailSize
import app.share.longToNumber
import app.share.saveNotificationImage
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.notification.data.GeneralNotificationTypes
import com.android.zero.common.notification.data.ShuruNotificationChannel
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.flash.FlashNotificationActivity
import com.android.zero.viewmodels.CommonViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Both channel and priority are read inside the coroutine, so a payload whose
 * notification_priority is not a valid Priority name fails there and is reported through
 * errorHandler instead of crashing the caller.
 */
class GenericNotification(
    private val data: Map<String, String>,
    private val notificationType: GeneralNotificationTypes = GeneralNotificationTypes.Normal,
) : BaseNotification(data, notificationType) {

    /**
     * Registers under the standard CoroutineExceptionHandler key, which is what lets the scope
     * below find it for uncaught exceptions from launched coroutines.
     */
    private val errorHandler = ExceptionHandler(CoroutineExceptionHandler)
    /**
     * Work runs on Dispatchers.Default, so thumbnail loading and database writes stay off the main
     * thread; only notify switches to Main.
     */
    private val scope = CoroutineScope(Dispatchers.Default + errorHandler)


    /**
     * super runs first and synchronously, before any coroutine is launched.
     */
    override fun generateNotification(context: Context, postPublish: () -> Unit) {
        super.generateNotification(context, postPublish)
        scope.launch {
            // A non-empty, non-numeric notiId throws here. The coroutine then ends before either
            // child starts, and the exception is reported through errorHandler.
            val notificationId = data["notiId"]?.takeIf { it.isNotEmpty() }?.toInt() ?:
            if (data["notificationSource"] == "localResumeNotification") {
                // toBoolean on a String? is true only for a case-insensitive "true"; a missing key
                // counts as false.
                if (data["isUnique"].toBoolean()) {
                    // fixed id, so a unique resume notification replaces the previous one
                    995642
                } else {
                    // A non-unique resume notification gets an id derived from the current time,
                    // so it is posted alongside earlier ones instead of replacing them.
                    System.currentTimeMillis().longToNumber().nextInt()
                }
            } else System.currentTimeMillis().longToNumber().nextInt()

            // The first child builds and posts the notification; it shares only notificationId
            // with the second child, which may finish before or after it.
            launch {
                // HTML markup in title is rendered into styled text; an absent title or one that
                // renders to empty text both fall back to the default string resource.
                var title: CharSequence = data["title"]?.let {
                    HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                } ?: context.getString(R.string.default_sub_title_notification)
                if (title.isEmpty()) {
                    title = context.getString(R.string.default_sub_title_notification)
                }
                var subTitle: CharSequence = data["sub_title"]?.let {
                    HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                } ?: ""

                // Only the three known track names map to bundled raw resources; any other value,
                // or no sound key, leaves the builder sound null. On Android O and later the
                // channel's own sound applies instead.
                val sound = when {
                    data.containsKey("sound") -> {
                        when {
                            data["sound"] == "track_01" -> Uri.parse(
                                "android.resource://" + context.packageName + "/" + R.raw.notificationtone
                            )

                            data["sound"] == "track_02" -> Uri.parse(
                                "android.resource://" + context.packageName + "/" + R.raw.flashtone
                            )

                            data["sound"] == "track_03" -> Uri.parse(
                                "android.resource://" + context.packageName + "/" + R.raw.newsnotificationsound
                            )

                            else -> null
                        }
                    }

                    else -> null

                }

                // Set only in the communication path, where it becomes the first message of a
                // MessagingStyle; stays null otherwise.
                var messageData: NotificationCompat.MessagingStyle.Message? = null
                val person = if (isCommunication()) {
                    // A user image is loaded and saved to get a URI for the Person; an empty or
                    // missing userImg, or a failed load, leaves iconUri null.
                    val iconUri = data["userImg"]?.let {
                        if (it.isNotEmpty()) {
                            ThumbnailLoader.loadThumbnail(it, ThumbnailSize.OriginalSize)?.let {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    context.saveNotificationImage(
                                        it
                                    )
                                } else {
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    }
                    val personData = Person.Builder().setName(title)
                    // setUri returns the builder, so the check is null only when iconUri is null;
                    // in that case the app logo resource becomes the person icon.
                    if (iconUri?.let { personData.setUri(iconUri.toString()) } == null) {
                        personData.setIcon(
                            IconCompat.createWithResource(
                                context,
                                R.drawable.ic_logo_rounded_silhouette
                            )
                        )
                    }
                    personData.build().also {
                        messageData = NotificationCompat.MessagingStyle.Message(
                            subTitle, System.currentTimeMillis(), it
                        )
                    }
                } else {
                    null
                }

                // In communication mode title and text are left unset here because MessagingStyle
                // or the custom views supply them later.
                val notificationBuilder: NotificationCompat.Builder =
                    NotificationCompat.Builder(context, channel.channelId).run {
                        if (!isCommunication()) {
                            setContentTitle(title)
                            setContentText(subTitle)
                        }
                        setSmallIcon(R.drawable.ic_logo_rounded_silhouette)
                        setAutoCancel(true)
                        setWhen(System.currentTimeMillis())
                        setSound(sound)
                        setContentIntent(createContentIntent(context))
                        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        // A random group key keeps each notification in its own group, so the
                        // system does not bundle them together.
                        setGroup(UUID.randomUUID().toString())
                        priority = NotificationCompat.PRIORITY_MAX
                        setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        color =
                            ContextCompat.getColor(context, R.color.notification_icon_color)
                        this
                    }
                // Full-screen flash is considered only for pull and flash_v2 sources. Example:
                // with minInterval 3600000, a stored last_flash_noti_shown_time one hour and one
                // millisecond ago passes; the default of 0 passes whenever the config is enabled
                // and the onboarding stage is at least userAge.
                val shouldShowFlash = if (data["notificationSource"] == "pullNotification" || data["notificationSource"] == "flashNotification_v2") {
                    val flashConfig = FirebaseRemoteConfigUtil.getFlashNotificationConfig()
                    if (flashConfig != null && OnboardingCalculator.getOnboardingStage() >= flashConfig.userAge) {
                        val currentTime = System.currentTimeMillis()
                        val sharedPrefs = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                        val lastShownTime = sharedPrefs.getLong("last_flash_noti_shown_time", 0L)

                        (currentTime - lastShownTime >= flashConfig.minInterval) && flashConfig.isEnabled
                    } else false
                } else false
                if (shouldShowFlash) {
                    // The last_flash_fail flag is written before the full-screen intent is
                    // attached or the notification is posted.
                    ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                        .edit {
                            putBoolean("last_flash_fail",true)
                        }
                    val additionalData = data["additional_data"]
                    val fullScreenIntent = Intent(context, FlashNotificationActivity::class.java).apply {
                        action = "RECEIVE_CALL"
                        if (additionalData != null) {
                            putExtra("FLASH_PAYLOAD", additionalData)
                        }

                    }

                    // The request code is fixed, so with FLAG_UPDATE_CURRENT each new flash
                    // notification replaces the extras of the same pending intent; FLAG_IMMUTABLE
                    // is added from Android M.
                    val fullScreenPendingIntent = PendingIntent.getActivity(
                        context,
                        1203,
                        fullScreenIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
                    )

                    notificationBuilder.setFullScreenIntent(fullScreenPendingIntent, true)
                }

                // Media download notifications keep the plain builder content with no image or
                // style.
                if (notificationType !is GeneralNotificationTypes.MediaDownload) {
                    val largeImage = data["image"]
                    val extraLargeImage = data["largeImage"]
                    // largeImage is loaded only for the big-picture body, while image drives the
                    // large icon and the custom views; empty strings skip loading.
                    val secondaryImageUrl = if (extraLargeImage?.isNotEmpty() == true)
                        ThumbnailLoader.loadThumbnail(extraLargeImage, ThumbnailSize.OriginalSize)
                    else null
                    val imageUrl = if (largeImage?.isNotEmpty() == true)
                        ThumbnailLoader.loadThumbnail(largeImage, ThumbnailSize.OriginalSize)
                    else null
                    if (imageUrl != null) {
                        if (isCommunication()) {
                            // The view built from the big layout is set as the expanded view and
                            // the one from the small layout as the collapsed view, both showing
                            // the image with rounded corners.
                            val customSmallView = RemoteViews(context.packageName, R.layout.comm_noti_big_layout).apply {
                                setTextViewText(R.id.tvTitle, title)
                                setTextViewText(R.id.tvSubTitle, subTitle)
                                setImageViewBitmap(R.id.ivThumbnail, imageUrl.roundCorners())
                            }
                            val customView = RemoteViews(context.packageName, R.layout.comm_noti_small_layout).apply {
                                setTextViewText(R.id.tvTitle, title)
                                setTextViewText(R.id.tvSubTitle, subTitle)
                                setImageViewBitmap(R.id.ivThumbnail, imageUrl.roundCorners())
                            }
                            // The saved image URI is attached as image data to a second message,
                            // shown after the text message in the MessagingStyle; the local name
                            // data here hides the class payload map.
                            context.saveNotificationImage(
                                imageUrl
                            ).let {
                                val data = NotificationCompat.MessagingStyle.Message(
                                    subTitle, System.currentTimeMillis(), person
                                ).setData("image/*", it)

                                // In this branch messageData is always set because isCommunication
                                // also built the Person above, so the style carries two messages.
                                messageData?.let { data1 ->
                                    notificationBuilder.setStyle(
                                        NotificationCompat.MessagingStyle(
                                            Person.Builder().setName(title).build()
                                        ).addMessage(data1).addMessage(data)
                                    )
                                }
                            }
                            notificationBuilder.setCustomContentView(customView)
                            notificationBuilder.setCustomBigContentView(customSmallView)
                            notificationBuilder.setContentText(subTitle)
                        } else {
                            // The big picture uses the largeImage bitmap when it loaded and
                            // otherwise falls back to image; bigLargeIcon(null) hides the large
                            // icon when expanded.
                            val showBigPicture = data["showBigImage"].toBoolean()
                            val bitmap = secondaryImageUrl ?: imageUrl
                            if (showBigPicture) {
                                notificationBuilder.setLargeIcon(imageUrl)
                                notificationBuilder.setStyle(
                                    NotificationCompat.BigPictureStyle().bigPicture(bitmap)
                                        .bigLargeIcon(null as Bitmap?)
                                )
                            } else {
                                notificationBuilder.setLargeIcon(imageUrl)
                            }
                        }
                    } else {
                        // Without an image, communication posts one MessagingStyle message, while
                        // other notifications get BigTextStyle so long subtitles can expand.
                        if (isCommunication()) {
                            messageData?.let {
                                notificationBuilder.setStyle(
                                    NotificationCompat.MessagingStyle(
                                        Person.Builder().setName(title).build()
                                    ).addMessage(it)
                                )
                            }
                            notificationBuilder.setContentText(subTitle)
                        } else {
                            notificationBuilder.setStyle(
                                NotificationCompat.BigTextStyle().bigText(subTitle.toString())
                            )
                        }
                    }
                }
                val notification: Notification = notificationBuilder.build()

                //create Notification channel
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Qualified to refer explicitly to this class's channel property.
                val channel = this@GenericNotification.channel

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Only a payload priority of HIGH raises importance; any other Priority gives
                    // IMPORTANCE_DEFAULT.
                    val importance = if (priority == CommonUtils.Priority.HIGH)
                        NotificationManager.IMPORTANCE_HIGH
                    else
                        NotificationManager.IMPORTANCE_DEFAULT

                    // Android keeps the sound and importance from the first creation of a channel
                    // id; later calls with the same id update only the name and description.
                    val mChannel: NotificationChannel =
                        NotificationChannel(
                            channel.channelId, channel.channelName, importance
                        ).apply {
                            description = channel.description
                            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                            if (channel == ShuruNotificationChannel.CUSTOM_SOUND) {
                                setSound(
                                    Uri.parse(
                                        "android.resource://" + context.packageName + "/" + R.raw.notificationtone
                                    ),
                                    AudioAttributes.Builder()
                                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                                )
                            }
                            if (channel == ShuruNotificationChannel.CUSTOM_SOUND_NEWS) {
                                setSound(
                                    Uri.parse(
                                        "android.resource://" + context.packageName + "/" + R.raw.newsnotificationsound
                                    ),
                                    AudioAttributes.Builder()
                                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                                )
                            }
                        }

                    notificationManager.createNotificationChannel(mChannel)
                }

                // Posting switches to the main dispatcher; notificationId is the id resolved
                // before both children started.
                withContext(Dispatchers.Main) {
                    notificationManager.notify(notificationId, notification)
                }
            }
            // The payload is copied so adding notiId and dropping sound do not alter the map used
            // for rendering.
            launch {
                val mutableData = data.toMutableMap()
                // Only payloads with no notiId that are not local resume notifications are stored,
                // with the generated id and without sound; all others just increment the
                // notification count.
                if (
                    mutableData["notiId"].isNullOrEmpty() &&
                    mutableData["notificationSource"] != "localResumeNotification"
                ) {
                    mutableData["notiId"] = notificationId.toString()
                    mutableData.remove("sound")
                    NotificationDbHelper().addNotification(context, mutableData)
                } else {
                    CommonViewModel.incrementNotificationCount()
                }
            }
        }
    }

    /**
     * Hands every uncaught coroutine exception to reportException and does not rethrow it.
     */
    private class ExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.reportException()
        }
    }

    /**
     * Lazy, so it is parsed on first use inside the coroutine; valueOf throws for unknown names,
     * and a missing key gives NORMAL.
     */
    private val priority by lazy {
        data["notification_priority"]?.let {
            CommonUtils.Priority.valueOf(it)
        } ?: CommonUtils.Priority.NORMAL
    }


    /**
     * Requires both the communication render type and Android P or later; on older devices the
     * same payload renders as a normal notification.
     */
    fun isCommunication(): Boolean {
        return data["renderType"] == "communication" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }
    /**
     * Checks run in order, source first and then sound. Example: a pullNotification with sound
     * track_01 goes to CALL, and a plain payload with sound track_02 goes to CUSTOM_SOUND.
     */
    private val channel = when (notificationType) {
        is GeneralNotificationTypes.Normal -> {
            if (data["notificationSource"] == "localResumeNotification") {
                ShuruNotificationChannel.RESUME_NOTIFICATION
            } else if (data["notificationSource"] == "pullNotification" || data["notificationSource"] == "flashNotification_v2") ShuruNotificationChannel.CALL
            else if (data.containsKey("sound")) {
                if (data["sound"] == "track_03") {
                    ShuruNotificationChannel.CUSTOM_SOUND_NEWS
                } else {
                    ShuruNotificationChannel.CUSTOM_SOUND
                }
            } else {
                ShuruNotificationChannel.GENERIC
            }
        }
        is GeneralNotificationTypes.MediaDownload -> ShuruNotificationChannel.MEDIA_DOWNLOAD
    }
}
