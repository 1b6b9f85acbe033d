/*
 * Assembles the sticky notification from three kinds of parts. These are custom small and big
 * RemoteViews for one post, PendingIntents that open a post's deep link or broadcast a click to
 * StickyNotificationActionListener, and the ongoing NotificationCompat builder that combines them.
 * buildForDirection drives the Manual flow: it moves a stored post index left or right, wrapping
 * at six, then builds both views for that post with the Left, Right and Cancel broadcasts
 * attached.
 */
package sticky.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.helpers.roundCorners
import app.share.ThumbnailLoader
import app.share.UserPrefs
import com.android.zero.R
import com.android.zero.common.notification.data.ShuruNotificationChannel
import com.android.zero.common.notification.data.StickyClick
import com.android.zero.common.notification.data.StickyNotiPayloadData
import com.android.zero.common.notification.data.StickyType
import com.android.zero.common.notification.handler.sticky.StickyNotificationActionListener
import com.android.zero.onboard.ui.DeeplinkActivity
import java.util.UUID
import kotlin.math.abs
import kotlin.random.Random

object StickyNotificationBuilder {

    /**
     * These are six indicator views in the big layout. buildBigView highlights the one whose index
     * equals the post position and whitens the rest, so a position of 6 or more highlights none.
     */
    private val tabIds = listOf<Int>(
        R.id.vTabPos1,
        R.id.vTabPos2,
        R.id.vTabPos3,
        R.id.vTabPos4,
        R.id.vTabPos5,
        R.id.vTabPos6
    )

    /**
     * Both custom views sit inside the system decoration. setOngoing stops the notification from
     * being swiped away, and the Cancel action sends a Cancel click broadcast.
     */
    fun buildNotification(context: Context, notiType: StickyType, notiContent: RemoteViews,
                          bigContent: RemoteViews): NotificationCompat.Builder {

        return NotificationCompat.Builder(context, ShuruNotificationChannel.STICKY.channelId).apply {
            // The group key is a fresh UUID, so the notification is not bundled with others.
            setGroup(UUID.randomUUID().toString())
            setSmallIcon(R.drawable.ic_logo_rounded_silhouette)

            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setCustomContentView(notiContent)
            setCustomBigContentView(bigContent)

            setCategory(NotificationCompat.CATEGORY_ALARM)
            setOngoing(true)
            setOnlyAlertOnce(true)
            setGroup(UUID.randomUUID().toString())
            setWhen(System.currentTimeMillis())
            setShowWhen(false)
            addAction(R.drawable.cross_red, context.getString(R.string.cancel), createActionIntent(context, notiType, StickyClick.Cancel))
            // Priority applies below API 26; from there the channel importance set in
            // StickyNotification governs.
            priority = NotificationCompat.PRIORITY_MAX
            color = ContextCompat.getColor(context, R.color.notification_icon_color)
        }
    }

    /**
     * Opens DeeplinkActivity with the path in extras and, when it is non-empty, as the intent
     * data. Because data takes part in PendingIntent matching, intents for different posts stay
     * separate even with the same request code.
     */
    fun createDeeplinkIntent(context: Context, stickyType: StickyType, deepLink: String?): PendingIntent {

        val deeplinkIntent = Intent(context, DeeplinkActivity::class.java)
        deeplinkIntent.action = Intent.ACTION_VIEW
        deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        deeplinkIntent.putExtra("deep_link", deepLink)
        deeplinkIntent.putExtra("notificationSource", "stickyNotification")
        deeplinkIntent.putExtra("stickyType", stickyType.name)

        if (!deepLink.isNullOrEmpty()) deeplinkIntent.data = Uri.parse(deepLink)

        val timestamp = abs(Random(291666756).nextInt())
        val randomRequestCode = timestamp % (Int.MAX_VALUE)
        // This replaces the ACTION_VIEW set above, so the activity receives the request code
        // string as its action.
        deeplinkIntent.action = randomRequestCode.toString()

        // FLAG_IMMUTABLE exists from API 23, and API 31 and later require a mutability flag.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT

        return PendingIntent.getActivity(context, randomRequestCode, deeplinkIntent, flag)
    }

    /**
     * The count text is the one-based position over six; for example, position 2 shows 3/6.
     * Tapping the count sends a Right click only when a type is passed, and StickyNotification's
     * flipper path passes none.
     */
    fun buildSmallView(
        context: Context,
        meta: StickyNotiPayloadData.PostMeta,
        pendingIntent: PendingIntent,
        position: Int,
        notificationType: StickyType?
    ): RemoteViews {
        val bm = ThumbnailLoader.loadThumbnail(
            meta.smallImg ?: "https://media.app.example/input/ic_launcher.png",
            ThumbnailLoader.ThumbnailSize.SmallSize
        )

        return RemoteViews(context.packageName, R.layout.sticky_notification_layout).apply {
            bindPostContent(meta.title, bm)
            setTextViewText(R.id.tvPostCount, "${position + 1}/6")
            setOnClickPendingIntent(R.id.rootCvg, pendingIntent)
            if (notificationType != null)
                setOnClickPendingIntent(R.id.tvPostCount, createActionIntent(context, notificationType, StickyClick.Right))
        }
    }

    /**
     * Returns the view paired with whether the big image loaded. A null bigImg skips loading and
     * yields false, which both callers use to decide whether to post.
     */
    fun buildBigView(context: Context, meta: StickyNotiPayloadData.PostMeta, pendingIntent: PendingIntent, position: Int, notificationType: StickyType): Pair<RemoteViews, Boolean> {

        val bm = meta.bigImg?.let { ThumbnailLoader.loadThumbnail(
            it,
            ThumbnailLoader.ThumbnailSize.LargeSize
        )
        }
        return RemoteViews(context.packageName, R.layout.sticky_notification_big_layout).also {
            it.bindPostContent(meta.title, bm)

            tabIds.forEachIndexed { index, id ->
                if (index == position)
                    it.setInt(
                        id,
                        "setBackgroundResource",
                        R.drawable.bg_rect_12dp_shuru_primary
                    )
                else
                    it.setInt(id, "setBackgroundResource", R.drawable.bg_rect_12dp_white)
            }

            // Arrow navigation is attached only for Manual; other types hide both arrows with
            // GONE. The dismiss icon always sends Cancel.
            if (notificationType == StickyType.Manual) {
                it.setOnClickPendingIntent(
                    R.id.ibLeftArrow,
                    createActionIntent(context, notificationType, StickyClick.Left)
                )
                it.setOnClickPendingIntent(
                    R.id.ibRightArrow,
                    createActionIntent(context, notificationType, StickyClick.Right)
                )
            } else {
                it.setViewVisibility(R.id.ibLeftArrow, View.GONE)
                it.setViewVisibility(R.id.ibRightArrow, View.GONE)
            }
            it.setOnClickPendingIntent(
                R.id.ivDismiss,
                createActionIntent(context, notificationType, StickyClick.Cancel)
            )
            it.setOnClickPendingIntent(R.id.rootCvg, pendingIntent)
        } to (bm != null)
    }

    /**
     * Titles are parsed as HTML, and a null title leaves the layout's default text. A missing
     * bitmap makes the image INVISIBLE, which keeps its space in the layout, unlike GONE.
     */
    private fun RemoteViews.bindPostContent(
        title: String?,
        bm: Bitmap?
    ) {
        title?.let {
            setTextViewText(R.id.tvNewsTitle, HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY))
        }

        if (bm != null)
            setImageViewBitmap(R.id.ivPostImg, bm.roundCorners())
        else
            setViewVisibility(R.id.ivPostImg, View.INVISIBLE)
    }

    /**
     * The action is the click name, so Left, Right and Cancel each map to a distinct
     * PendingIntent. The extras carry the click and the type to the listener.
     */
    fun createActionIntent(context: Context, stickyType: StickyType, stickyClick: StickyClick): PendingIntent {

        val timestamp = abs(Random(291666756).nextInt())
        val randomRequestCode = timestamp % (Int.MAX_VALUE)

        val broadcastIntent = Intent(context, StickyNotificationActionListener::class.java)
        broadcastIntent.putExtra("navigation", stickyClick.name)
        broadcastIntent.putExtra("stickyType", stickyType.name)
        broadcastIntent.action = stickyClick.name

        broadcastIntent.type = randomRequestCode.toString()

        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT

        return PendingIntent.getBroadcast(context, randomRequestCode, broadcastIntent, flag)
    }

    /**
     * Any direction other than Left, including Idle, moves right. The method returns null when
     * there is no payload, no posts, or no big image.
     */
    fun buildForDirection(context: Context, direction: StickyClick, notificationType: StickyType): NotificationCompat.Builder? {
        // Parse the data
        val data = UserPrefs.getStickyNotiPayload(context)

        // Find and increment the position
        val currentAdapter = data?.let {
            // Worked example: last position 0 with Left gives (5 + 0) % 6 = 5, while Right or Idle
            // gives (1 + 0) % 6 = 1.
            when (direction) {
                StickyClick.Left -> {
                    (6 - 1 + UserPrefs.getLastDisplayPostPosition(context)) % 6
                }
                else -> {
                    (1 + UserPrefs.getLastDisplayPostPosition(context)) % 6
                }
            }
        }

        // Adapt position for bounded indexes
        val meta = data?.let {
            currentAdapter?.let {
                // An index past the end, such as 5 with three posts, falls back to post 0. The
                // chosen index is saved as LAST_DISPLAY_POST_POS before the post is returned.
                if (currentAdapter < data.data.size) {
                    UserPrefs.getPersistPrefs(context).edit().putInt("LAST_DISPLAY_POST_POS", currentAdapter).apply()
                    data.data[currentAdapter]
                }
                else if (data.data.isNotEmpty()){
                    UserPrefs.getPersistPrefs(context).edit().putInt("LAST_DISPLAY_POST_POS", 0).apply()
                    data.data[0]
                } else
                    null
            }
        }

        // Pick the last visited, in-case of only one element this doesn't matter
        val position = UserPrefs.getLastDisplayPostPosition(context)

        // The position read from UserPrefs after the write above, not currentAdapter, sets the tab
        // highlight and count text.
        return meta?.let {
            val pendingIntent = createDeeplinkIntent(context, notificationType, "/home/?id=${meta.postId}")

            val notiRv = buildSmallView(context, meta, pendingIntent, position, notificationType)
            val (bingRv, hasThumbnail) = buildBigView(context, meta, pendingIntent, position, notificationType)

            // A post without a big image yields null, so the caller posts nothing.
            if (hasThumbnail) buildNotification(context, notificationType, notiRv, bingRv) else null
        }
    }
}
