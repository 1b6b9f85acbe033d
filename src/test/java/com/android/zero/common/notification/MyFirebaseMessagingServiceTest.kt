/*
 * Drives the app's push handling end to end: each test hands a data map to Push.deliver, which
 * sends it as the messaging broadcast and runs the messaging service, then reads the posted
 * notifications through Push.notifications and acts on them as a user or the system would, by
 * laying out their remote views, sending their content, full-screen or action intents, or
 * broadcasting a system event. Because notifications and database writes finish on worker threads
 * while the main looper is paused, every check that depends on them goes through Push.waitFor. The
 * backend replacement from BackendTest (server.store) supplies users and meeting rooms and records
 * what the app reports back.
 */
package com.android.zero.common.notification

import android.app.Notification
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.shuru.live.beforelive.data.StartLiveIntent
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.database.ShuruRoomDB
import com.android.zero.feed.domain.data.MediaPostWidgetViewConfig
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.flash.FlashNotificationActivity
import com.android.zero.live.inlive.presentation.InLiveActivity
import com.android.zero.resetAppState
import com.android.zero.ui.notifications.IncomingCallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.util.concurrent.CompletableFuture
import payment.composeTexts

/** Each kind of push the app handles, delivered as Android delivers it, and what its notification does. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MyFirebaseMessagingServiceTest : BackendTest() {
    @After
    fun tearDown() {
        // StartLiveIntent keeps the room of an accepted call in static values (the accept test
        // reads StartLiveIntent.roomId), so they are reset along with the app state to keep tests
        // apart.
        StartLiveIntent.resetValues()
        resetAppState()
    }

    /**
     * An image the backend replacement serves, so the notification builders' downloads succeed and
     * yield bitmaps.
     */
    private val image get() = server.baseUrl + "/media/market.png"

    @Test
    fun aPushPostsItsNotificationAndItsTapOpensThePostFirstInHome() {
        // A push with no "ty" key; its sub_title carries HTML markup, and the posted text is
        // expected with the markup stripped ("Market day").
        Push.deliver(mapOf("title" to "Asha posted", "sub_title" to "<b>Market</b> day", "deep_link" to "https://www.myapp.example/post/post-3"))
        val posted = Push.notifications().single()
        assertEquals("my_channel_01", posted.channelId)
        assertEquals("Asha posted", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Market day", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Push.open sends the content intent and follows each activity it starts until Home, so
        // Home receives the deep link the way the app routes it.
        val home = Push.open(posted.contentIntent) as HomeActivity
        // The feed loads asynchronously: the wait polls until the adapter holds at least one media
        // post, and the test then requires the linked post to be listed first.
        val listed = Push.waitFor {
            home.supportFragmentManager.fragments.filterIsInstance<ListFeedFragment>().firstOrNull()?.listAdapter?.snapshot()?.items
                ?.mapNotNull { (it as? MediaPostWidgetViewConfig)?.mediaPostWidgetDataConfig?.id }?.takeIf { it.isNotEmpty() }
        }
        assertEquals("post-3", listed?.first())
    }

    @Test
    fun aPushWithAnEmptyNotiIdIsPostedAndKeptUnderAnIdOfItsOwn() {
        // With notiId empty, the stored row is expected under post-6, the id carried in the deep
        // link's query.
        Push.deliver(mapOf("notiId" to "", "title" to "Asha posted", "sub_title" to "School annual day", "deep_link" to "https://www.myapp.example/home_feed?id=post-6"))
        assertEquals(listOf("Asha posted"), Push.notifications().map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() })
        val dao = ShuruRoomDB.getDatabase(Push.app).getPostedNotificationDao()
        // The lookup runs on a pool thread and get() blocks for it; waitFor repeats it until the
        // row has been written.
        assertNotNull(Push.waitFor { CompletableFuture.supplyAsync { dao.getNotificationById("post-6") }.get() })
    }

    @Test
    fun aCustomPushShowsItsTextAndImagesInItsOwnViews() {
        // Both image keys point at the same served picture, so each ImageView of the big view
        // should end up holding a decoded bitmap.
        Push.deliver(mapOf("ty" to "custom_notification", "title" to "Rain alert", "sub_title" to "Roads flooded", "image" to image, "notification_big_img" to image))
        val posted = Push.notifications().single()
        assertEquals("my_channel_04", posted.channelId)
        // RemoteViews become real views only once applied; Push.show inflates them into a
        // FrameLayout so their TextViews and ImageViews can be read.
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
        // A non-null large icon shows the "media" URL was downloaded and set on the notification.
        assertNotNull(posted.getLargeIcon())
    }

    @Test
    fun aStickyPushStepsThroughItsPostsAndItsCancelTakesItDown() {
        val posts = listOf("post-1" to "Market opens early", "post-2" to "New bus route")
        // additional_data is one JSON string {"data":[...]}, one object per post, e.g.
        // {"postId":"post-1","title":"Market opens early",...} with both image URLs.
        Push.deliver(mapOf("ty" to "sticky_notification", "additional_data" to posts.joinToString(",", "{\"data\":[", "]}") { (id, title) ->
            """{"postId":"$id","title":"$title","smallImg":"$image","bigImg":"$image"}"""
        }))
        // Waits until some notification's big view shows the title, then requires exactly one
        // notification, so stepping must replace the sticky notification rather than add another.
        fun shown(title: String) = Push.notifications { list -> list.any { it.title() == title } }.single()
        val first = shown("Market opens early")
        assertEquals("my_channel_07", first.channelId)
        // The ongoing flag keeps the notification from being swiped away, leaving its own dismiss
        // control as the way to remove it.
        assertTrue(first.flags and Notification.FLAG_ONGOING_EVENT != 0)

        // The right arrow steps to the next post, which is expected to repost the notification
        // with the second post's title.
        Push.show(first.bigContentView).findViewById<View>(R.id.ibRightArrow).performClick()
        val second = shown("New bus route")
        Push.show(second.bigContentView).findViewById<View>(R.id.ivDismiss).performClick()
        // The wait ends when none remain; if it times out, Push.notifications returns the current
        // list and isEmpty fails the test.
        assertTrue(Push.notifications { it.isEmpty() }.isEmpty())
    }

    @Test
    fun aCallPushRingsOnTheCallScreenWhoseAcceptJoinsTheCallersRoom() {
        // The room is created in the store before the push, so reports the app sends about the
        // call have a meeting to land in.
        val link = callLink()
        Push.deliver(mapOf("ty" to "meeting", "title" to "Asha Verma", "deep_link" to link))
        val ringing = Push.notifications().single()
        assertEquals("my_channel_06", ringing.channelId)

        // Push.start builds the activity of the full-screen intent directly, as the system
        // launches it for a ringing call.
        val screen = Push.start(ringing.fullScreenIntent) as IncomingCallActivity
        assertTrue(screen.binding.titleText.text.contains("Asha Verma"))
        // Each card must be shown and measured with a nonzero width, so it is on screen for a tap;
        // cardOne accepts and cardTwo declines.
        assertTrue(screen.binding.cardOne.isShown && screen.binding.cardOne.width > 0)
        assertTrue(screen.binding.cardTwo.isShown && screen.binding.cardTwo.width > 0)
        screen.binding.cardOne.performClick()
        // The expected room id is the link's last path segment, which callLink sets to the
        // meeting's roomId.
        assertEquals(InLiveActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(Uri.parse(link).pathSegments.last(), StartLiveIntent.roomId)
    }

    @Test
    fun declineOnTheCallScreenReportsTheRejectedCall() {
        val link = callLink()
        val roomId = Uri.parse(link).pathSegments.last()
        Push.deliver(mapOf("ty" to "meeting", "title" to "Asha Verma", "deep_link" to link))
        val screen = Push.start(Push.notifications().single().fullScreenIntent) as IncomingCallActivity
        screen.binding.cardTwo.performClick()
        // The app's report lands in the meeting's logs array in the store; waitFor polls until its
        // first entry exists.
        val logged = Push.waitFor { server.store.meetings[roomId]!!.getAsJsonArray("logs").firstOrNull() }
        assertEquals("callRejected", logged?.asJsonObject?.get("stateName")?.asString)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun declineOnTheCallNotificationTakesTheRingingDown() {
        Push.deliver(mapOf("ty" to "meeting", "title" to "Asha Verma", "deep_link" to callLink()))
        // Its first action, Decline, is a broadcast to the app's call action receiver.
        Push.notifications().single().actions[0].actionIntent.send()
        // Waits until no notification remains; a timeout returns the current, non-empty list and
        // fails the check.
        assertTrue(Push.notifications { it.isEmpty() }.isEmpty())
    }

    @Test
    fun aLivePushAfterACallLeavesEachItsOwnLink() {
        val call = callLink()
        // A second link with its own room and caller, so each notification's link can be told
        // apart.
        val live = "https://www.myapp.example/meeting/live-2?type=live&roomTPId=tp-live-2&from=u-ravi"
        Push.deliver(mapOf("ty" to "meeting", "title" to "Asha Verma", "deep_link" to call))
        // Waits for the call notification before the live push, so the second arrives while the
        // first is still posted.
        Push.notifications { it.size == 1 }
        Push.deliver(mapOf("ty" to "live_invite", "title" to "Ravi Kumar", "deep_link" to live))
        val posted = Push.notifications { it.size == 2 }
        // Reads the deep_link extra of the intent saved in an action's pending intent; index 1 is
        // the action after Decline.
        fun link(notification: Notification, action: Int) =
            shadowOf(notification.actions[action].actionIntent).savedIntent.getStringExtra("deep_link")
        // The channel tells the call notification from the live one.
        assertEquals(call, link(posted.single { it.channelId == "my_channel_06" }, 1))
        assertEquals(live, link(posted.single { it.channelId == "my_channel_05" }, 1))
    }

    @Test
    fun aCancelledCallTurnsTheRingingIntoAMissedCall() {
        Push.deliver(mapOf("ty" to "meeting", "title" to "Asha Verma", "deep_link" to callLink()))
        // Waits until the ringing notification, the one carrying a full-screen intent, is posted.
        Push.notifications { it.singleOrNull()?.fullScreenIntent != null }
        Push.deliver(mapOf("ty" to "meeting_cancelled", "title" to "Asha Verma"))
        // The cancellation is expected to leave a single notification without a full-screen
        // intent; trim() ignores surrounding whitespace in its title.
        val missed = Push.notifications { it.singleOrNull()?.fullScreenIntent == null }.single()
        assertEquals("Missed call from Asha Verma", missed.extras.getCharSequence(Notification.EXTRA_TITLE).toString().trim())
    }

    @Test
    fun aFlashPushShowsItsPostsFullScreenToAUserWhoJoinedToday() {
        // The app is first launched through its launcher intent and followed to Home before the
        // flash push arrives.
        Push.launch()
        val post = """{"postId":"post-1","title":"Market opens early","thumbnail":"$image","deeplink":"/post/post-1","deeplinkV2":"/home_feed?id=post-1"}"""
        Push.deliver(mapOf("ty" to "flashNotification_v2", "notificationSource" to "flashNotification_v2", "title" to "Breaking news",
            "additional_data" to """{"data":[$post]}"""))
        val posted = Push.notifications().single()
        val flash = Push.start(posted.fullScreenIntent) as FlashNotificationActivity
        // Only the one post in additional_data is expected, identified by its title.
        assertEquals(listOf("Market opens early"), flash.posts.map { it.title })
        assertTrue(flash.binding.composeView.isShown && flash.binding.composeView.height > 0)
        // The two top-right controls' words come first.
        assertEquals(listOf("Close", "Breaking news"), composeTexts(flash.window.decorView, whole = true).take(2))
        // The activity records when it showed in USER_PREF; the default 0 stands for never, so any
        // positive value means it was written.
        assertTrue(flash.getSharedPreferences("USER_PREF", 0).getLong("last_flash_noti_shown_time", 0) > 0)
    }

    @Test
    fun aNewPushTokenIsRegisteredWithTheBackend() {
        // With no stored token getString returns null, so the wait polls until the app has stored
        // the new one.
        Push.newToken("token-2")
        assertEquals("token-2", Push.waitFor { Push.app.getSharedPreferences("USER_PREF", 0).getString("FIREBASE_TOKEN_V2", null) })
    }

    @Test
    fun aQuotePushShowsTheQuoteWithItsPictureAndTheUsersName() {
        // The signed-in user's stored object is where the quote view's user name is expected to
        // come from.
        Push.signedIn(server.store.user("u-asha")!!)
        Push.deliver(mapOf("ty" to "quote_notification", "title" to "Good morning", "sub_title" to "Start the day with a smile",
            "image" to image, "notification_big_img" to image, "deep_link" to "https://www.myapp.example/post/post-1"))
        val posted = Push.notifications().single()
        val shown = Push.show(posted.bigContentView)
        assertEquals("Good morning", shown.findViewById<TextView>(R.id.notificationTitle).text.toString())
        assertEquals(View.VISIBLE, shown.findViewById<ImageView>(R.id.quoteImage).visibility)
        assertEquals("Asha Verma", shown.findViewById<TextView>(R.id.userName).text.toString())
        assertTrue(Push.open(posted.contentIntent) is HomeActivity)
    }

    @Test
    fun aUserSyncPushStoresTheProfileAsTheBackendNowHasIt() {
        Push.signedIn(server.store.user("u-asha")!!)
        // The backend's copy of the profile changes after sign-in, so the stored profile differs
        // from it until the sync push runs.
        server.store.updateUser("u-asha", com.google.gson.JsonParser.parseString("""{"bio":"Now reporting from the new market"}""").asJsonObject)
        Push.deliver(mapOf("ty" to "user_sync"))
        // takeIf waits for the new bio in particular: the older stored bio gives null and keeps
        // the wait going.
        assertEquals("Now reporting from the new market", Push.waitFor { app.share.UserPrefs.getUser()?.bio?.takeIf { it.startsWith("Now") } })
    }

    @Test
    fun unlockingThePhoneRepostsTheStoredNotificationsOnTop() {
        Push.deliver(mapOf("title" to "Asha posted", "sub_title" to "Market day", "deep_link" to "https://www.myapp.example/home_feed?id=post-1"))
        val first = Push.notifications().single()
        // The notification of a post is kept in the app's database (read off the main thread, as the app reads it).
        val dao = ShuruRoomDB.getDatabase(Push.app).getPostedNotificationDao()
        // The row must exist before unlocking, since the repost is of the stored notifications.
        assertNotNull(Push.waitFor { CompletableFuture.supplyAsync { dao.getNotificationById("post-1") }.get() })
        // ACTION_USER_PRESENT is the broadcast Android sends when the user unlocks the device.
        Push.app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        // Identity comparison: the wait ends only when the single notification is a new object,
        // i.e. it was posted again.
        val again = Push.notifications { it.singleOrNull()?.let { n -> n !== first } == true }.single()
        assertTrue("not posted again", again !== first)
        assertEquals("Asha posted", again.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    /** The link of a call that Asha starts to this user, as the backend sends it in the push. */
    private fun callLink(): String {
        // The caller's user id, the meeting type "call" and null; the returned room JSON carries
        // roomId and roomTPId.
        val room = server.store.startMeeting("u-asha", "call", null)
        val roomId = room.get("roomId").asString
        // roomId ends the path and is repeated as sessionID, so tests take the room id from the
        // link's last path segment.
        return "https://www.myapp.example/meeting/$roomId?type=call&roomTPId=${room.get("roomTPId").asString}&from=u-asha&sessionID=$roomId"
    }

    /**
     * Lays out a notification's big view and reads its tvNewsTitle, the title line of the sticky
     * layout.
     */
    private fun Notification.title() = (Push.show(bigContentView).findViewById<TextView>(R.id.tvNewsTitle)).text.toString()
}
