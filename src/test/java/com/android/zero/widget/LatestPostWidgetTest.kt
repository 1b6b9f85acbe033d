/*
 * Checks LatestPostWidget end to end. The test fetches the widget posts from the backend and
 * stores the raw response in PERSIST_PREF, as the app's pull would. The AppWidgetManager shadow
 * then creates one widget, and the test reads its inflated view. It waits for the first title and
 * a thumbnail, taps next for the second title, then taps the background and follows the started
 * intent into HomeActivity, whose visible ShortPageFragment must list that second post first.
 */
package com.android.zero.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.permission.FeedLinksTest
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.common.notification.Push
import com.android.zero.resetAppState
import com.android.zero.short_page.ShortPageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.net.URL

/** The home-screen widget, added by the launcher: it shows the posts the app last pulled, steps through them and opens one. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LatestPostWidgetTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun anAddedWidgetShowsThePulledPostsStepsWithNextAndOpensThePost() {
        // The posts of the app's last pull, kept as the pull keeps them.
        val pulled = URL(server.baseUrl + "/v1/widgetPost?location=28.65,77.23").readText()
        // The widget's titles come from this stored widget_response string, so the test controls
        // what it shows.
        Push.app.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit().putString("widget_response", pulled).commit()
        // posts gives the expected order for the same location; posts[0] is the first title shown
        // and posts[1] the title after next.
        val posts = server.store.feed(mapOf("location" to "28.65,77.23", "type" to "distance"))

        val widgets = shadowOf(AppWidgetManager.getInstance(Push.app))
        // createWidgets with a count of 1 adds a single widget of this layout, and single() takes
        // its id.
        val id = widgets.createWidgets(LatestPostWidget::class.java, R.layout.latest_post_widget, 1).single()
        val widget = widgets.getViewFor(id)
        // The first widget placed starts the widget's periodic work.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(Push.app).getWorkInfosForUniqueWork("com.shuru.worker").get().single().state)
        fun title() = widget.findViewById<TextView>(R.id.title).text.toString()
        // waitFor yields the title only once it matches, so a wrong title ends the wait with null
        // and fails the assertion.
        assertEquals(posts[0].get("title").asString, Push.waitFor { title().takeIf { it == posts[0].get("title").asString } })
        assertTrue(Push.waitFor { widget.findViewById<ImageView>(R.id.thumb_image).drawable as? BitmapDrawable } != null)

        widget.findViewById<android.view.View>(R.id.next_button).performClick()
        assertEquals(posts[1].get("title").asString, Push.waitFor { title().takeIf { it == posts[1].get("title").asString } })

        widget.findViewById<android.view.View>(android.R.id.background).performClick()
        val home = Push.follow(shadowOf(Push.app).nextStartedActivity) as HomeActivity
        // The post opens in the short-video pager, starting at that post.
        val listed = Push.waitFor {
            home.supportFragmentManager.fragments.filterIsInstance<ShortPageFragment>().firstOrNull { it.isVisible }
                ?.let { FeedLinksTest.postIds(it.binding.feedList.recyclerView) }?.takeIf { it.isNotEmpty() }
        }
        // The first listed id must be posts[1], the post shown when the widget was tapped.
        assertEquals(posts[1].get("id").asString, listed?.first())
    }
}
