package com.android.zero.common.notification

import android.app.Notification
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.zero.AppTestRunner
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.feed.domain.data.MediaPostWidgetViewConfig
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.resetAppState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** Each kind of push the app handles, delivered as Android delivers it, and what its notification does. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MyFirebaseMessagingServiceTest {
    @After
    fun tearDown() = resetAppState()

    private val image get() = server.baseUrl + "/media/market.png"

    @Test
    fun aPushPostsItsNotificationAndItsTapOpensThePostFirstInHome() {
        Push.deliver(mapOf("title" to "Asha posted", "sub_title" to "<b>Market</b> day", "deep_link" to "https://www.myapp.example/post/post-3"))
        val posted = Push.notifications().single()
        assertEquals("my_channel_01", posted.channelId)
        assertEquals("Asha posted", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Market day", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        val home = Push.open(posted.contentIntent) as HomeActivity
        val listed = Push.waitFor {
            home.supportFragmentManager.fragments.filterIsInstance<ListFeedFragment>().firstOrNull()?.listAdapter?.snapshot()?.items
                ?.mapNotNull { (it as? MediaPostWidgetViewConfig)?.mediaPostWidgetDataConfig?.id }?.takeIf { it.isNotEmpty() }
        }
        assertEquals("post-3", listed?.first())
    }

    @Test
    fun aCustomPushShowsItsTextAndImagesInItsOwnViews() {
        Push.deliver(mapOf("ty" to "custom_notification", "title" to "Rain alert", "sub_title" to "Roads flooded", "image" to image, "notification_big_img" to image))
        val posted = Push.notifications().single()
        assertEquals("my_channel_04", posted.channelId)
        val big = Push.show(posted.bigContentView)
        assertEquals("Rain alert", big.findViewById<TextView>(R.id.notificationTitle).text.toString())
        assertEquals("Roads flooded", big.findViewById<TextView>(R.id.notificationSubtitle).text.toString())
        assertTrue(big.findViewById<ImageView>(R.id.bigImage).drawable is BitmapDrawable)
        assertTrue(big.findViewById<ImageView>(R.id.smallImage).drawable is BitmapDrawable)
    }

    @Test
    fun aMediaStylePushShowsItsMediaAsTheLargeIcon() {
        Push.deliver(mapOf("ty" to "mediaStyle", "title" to "Evening news", "sub_title" to "Traffic", "media" to image, "deep_link" to "https://www.myapp.example/post/post-1"))
        val posted = Push.notifications().single()
        assertEquals("my_channel_09", posted.channelId)
        assertEquals("Evening news", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertNotNull(posted.getLargeIcon())
    }

    @Test
    fun aStickyPushStepsThroughItsPostsAndItsCancelTakesItDown() {
        val posts = listOf("post-1" to "Market opens early", "post-2" to "New bus route")
        Push.deliver(mapOf("ty" to "sticky_notification", "additional_data" to posts.joinToString(",", "{\"data\":[", "]}") { (id, title) ->
            """{"postId":"$id","title":"$title","smallImg":"$image","bigImg":"$image"}"""
        }))
        fun shown(title: String) = Push.notifications { list -> list.any { it.title() == title } }.single()
        val first = shown("Market opens early")
        assertEquals("my_channel_07", first.channelId)
        assertTrue(first.flags and Notification.FLAG_ONGOING_EVENT != 0)

        Push.show(first.bigContentView).findViewById<View>(R.id.ibRightArrow).performClick()
        val second = shown("New bus route")
        Push.show(second.bigContentView).findViewById<View>(R.id.ivDismiss).performClick()
        assertTrue(Push.notifications { it.isEmpty() }.isEmpty())
    }

    private fun Notification.title() = (Push.show(bigContentView).findViewById<TextView>(R.id.tvNewsTitle)).text.toString()

    companion object {
        lateinit var server: backend.BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = backend.BackendServer(System.getProperty("api.base.url")!!.substringAfterLast(':').toInt()).start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }
}
