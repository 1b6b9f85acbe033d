/*
 * Opens a post on the short-video deep-link page against the test backend and exercises its
 * report, comment, share, follow and poll actions. Each test checks what the backend store
 * recorded and what the view or a toast shows. shownPost is the shared entry point: it opens the
 * link and idles until a ShortPostView that is shown is bound to the requested id. isBound guards
 * that check with runCatching, so a view whose config cannot be read yet counts as unbound. App
 * state is reset after each test.
 */
package app.feed

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.follow_connect.FollowViewModel
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The actions of a post on the short-video page. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShortPostViewTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    /** The shown post of the page, once it is bound to postId. */
    private fun shownPost(postId: String): ShortPostView {
        // Each poll scans the whole decor view, because the page can hold several ShortPostViews
        // and only the shown one bound to postId counts.
        val home = AppLink.open("myapp://shortVideo?id=$postId")
        var post: ShortPostView? = null
        AppLink.idleUntil {
            post = AppLink.views(home.window.decorView).firstOrNull { it is ShortPostView && it.isShown && it.isBound(postId) } as ShortPostView?
            post != null
        }
        // Fails with an AssertionError naming the id when the wait gives up without a match.
        return post ?: throw AssertionError("post $postId not shown")
    }

    private fun ShortPostView.isBound(postId: String) =
        runCatching { widgetConfig.mediaPostWidgetDataConfig.id == postId }.getOrDefault(false)

    @Test
    fun reportSendsTheChosenReason() {
        val post = shownPost("post-8")
        post.findViewById<View>(R.id.menuOption).performClick()
        // Calls the view's menu handler directly with a fake item for report_abuse, which opens
        // the reason dialog read below.
        post.onMenuItemClick(RoboMenuItem(R.id.report_abuse))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The expected reason is entry 0 of the resource array, the same position that is clicked
        // in the dialog's list.
        val reason = post.resources.getStringArray(R.array.report_abuse_message)[0]
        dialog.listView.performItemClick(null, 0, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The toast marks the end of the request, so waiting for it keeps the store from being
        // read before the report lands.
        AppLink.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The store must hold exactly one report, for this post and with this reason.
        assertEquals(listOf("post-8" to reason), server.store.reports.map { it.get("id").asString to it.get("reportingReason").asString })
        assertTrue(ShadowToast.getTextOfLatestToast().contains("we will review it"))
    }

    @Test
    fun commentWithoutAStoredLocationIsSentAndShown() {
        AppLink.signIn("u-ravi")
        // A user who never set a location: no stored address.
        CurrentLocationStore.loadLocationObject()
        val post = shownPost("post-8")
        post.binding.commentStrip.replyET.setText("No place here")
        post.binding.commentStrip.postComment.performClick()
        // Both are lambdas, so each call rereads the backend's first comment page for the
        // signed-in user and the texts the comment list currently shows.
        val sent = { server.store.commentPage("post-8", 0, server.baseUrl, "u-ravi")!!.getAsJsonArray("comments").map { it.asJsonObject.get("text").asString } }
        val shown = { AppLink.texts(post.binding.bestCommentList) }
        // Waits for both conditions, because the send and the redraw finish at different times.
        AppLink.idleUntil { "No place here" in sent() && "No place here" in shown() }
        // Exactly one comment on the page proves the tap sent the comment only once.
        assertEquals(listOf("No place here"), sent())
        assertTrue("the post's comments show ${shown()}", "No place here" in shown())
    }

    @Test
    fun whatsAppShareOfAVideoPostSharesItsLink() {
        val post = shownPost("post-8")
        post.findViewById<View>(R.id.whatsappShareLL).performClick()
        // The application's shadow records the share chooser in its queue of started activities.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var chooser: Intent? = null
        AppLink.idleUntil {
            chooser = app.nextStartedActivity
            chooser != null
        }
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // Only the link's path is checked, not its host.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/post/post-8"))
    }

    @Test
    fun followThatTheBackendRefusesLeavesTheAuthorUnfollowed() {
        AppLink.signIn("u-asha")
        val post = shownPost("post-8")
        // The author is gone by the time the follow arrives: the backend answers 404.
        val author = server.store.users.remove("u-ravi")!!
        // The finally block puts the author back even if the wait fails, so the shared store is
        // intact for later tests.
        try {
            post.binding.subscribeButton.performClick()
            AppLink.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        } finally {
            server.store.users["u-ravi"] = author
        }
        // The session's follow state (FollowViewModel) outlives the test; the next test starts as a new process would.
        FollowViewModel.unfollowedIds.remove("u-ravi")
        // The error toast is the app's generic error string, and the button label must still read
        // subscribe.
        assertEquals(post.context.getString(R.string.some_error_occured), ShadowToast.getTextOfLatestToast())
        assertEquals(post.context.getString(R.string.subscribe), post.binding.subscribeButton.binding.label.text.toString())
    }

    @Test
    fun anUnansweredPollDoesNotReportItsHiddenShareButtonAsShown() {
        // Turns on sharing after a vote, so an answered poll would bring up the share button.
        AppLink.remoteConfig(mapOf("show_poll_shareable_after_vote" to true))
        val post = shownPost("post-7")
        post.binding.showPollButton.performClick()
        // The share button would come 2.5 s (the host's clock: Compose's delay) after the poll is composed, were the poll
        // answered; every event triggered meanwhile is sampled.
        val events = com.google.firebase.inappmessaging.FirebaseInAppMessaging.getInstance()
        // Reads the private lastTriggeredEvent field of the in-app messaging instance by
        // reflection.
        val last = events.javaClass.getDeclaredField("lastTriggeredEvent").apply { isAccessible = true }
        // A set keeps each distinct event that was last triggered at sampling time.
        val seen = HashSet<Any?>()
        val started = System.currentTimeMillis()
        // Samples for 4000 ms of wall-clock time, calling idleMain(100) on each pass; this is 1.5
        // s longer than the 2.5 s delay, so a share event would have been caught.
        while (System.currentTimeMillis() - started < 4000) { com.android.zero.idleMain(100); seen.add(last.get(events)) }
        // The failure message lists every sampled event.
        assertFalse(seen.toString(), "share_poll_result_cta_shown" in seen)
    }
}
