package com.android.zero

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.findFragment
import app.feed.actions.MediaPostWidgetView
import app.permission.FeedLinksTest
import app.share.ResumeSource
import app.share.UserPrefs
import com.android.zero.common.ActivityStateManager
import com.android.zero.common.ads.ShuruPopupManager
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.feed.presentation.views.ChangeLocationView
import com.android.zero.onboard.ui.SplashActivity
import com.android.zero.viewmodels.CommonViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigComponent
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The app as a user starts it in tests: signed in (as an earlier login leaves it) and opened on a link. */
object AppLink {
    /** Leaves the app signed in as the backend's user uid, as a login does. */
    fun signIn(uid: String) {
        UserPrefs.getUserPrefs(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("PREF_IS_USER_LOGIN", true).putString("UID_KEY", uid).commit()
    }

    /** Remote config as a fetch activates it: the app's in-code defaults, with [values] in place of theirs. */
    fun remoteConfig(values: Map<String, Any>) {
        @Suppress("UNCHECKED_CAST")
        val defaults = FirebaseRemoteConfigUtil::class.java.getDeclaredField("DEFAULTS").apply { isAccessible = true }
            .get(FirebaseRemoteConfigUtil) as Map<String, Any>
        FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).getDefault().setDefaultsAsync(defaults + values)
    }

    /**
     * Home's popups as a new process starts them: none fetched yet (the 60 s throttle), none open, no return from a web
     * page or an ad counted (these live in process-wide objects, and the test host starts several apps in one process);
     * today's quote already seen, as after the day's first start (it shows once a day and holds the other popups back
     * while it is open). The backend's popups of [types] are new to the user (none in the app's popup history).
     */
    fun freshPopups(vararg types: String) {
        ShuruPopupManager::class.java.getDeclaredField("lastPopupFetchTime").apply { isAccessible = true }.setLong(null, 0L)
        CommonViewModel::class.java.getDeclaredField("canShowPopup").apply { isAccessible = true }.setBoolean(null, true)
        ActivityStateManager.setActivityState(ResumeSource.RESUMED)
        RuntimeEnvironment.getApplication().getSharedPreferences("PERSIST_PREF", 0).edit()
            .putLong("daily_quote_popup_last_shown_time", System.currentTimeMillis()).commit()
        UserPrefs.savePopupHistory(UserPrefs.getPopupHistory().orEmpty().filter { it.type !in types })
    }

    /** Fires the launcher intent with the link as its data and follows Splash to Home. */
    fun open(link: String?): HomeActivity = start(link).get()

    /** Opens Home on the link and waits for the screen or the other app's intent that the link starts. */
    fun startedBy(link: String): Intent = startedFrom(open(link)) ?: throw AssertionError("nothing started for $link")

    /** The next activity started from the app, once one is (null if none within the wait). */
    fun startedFrom(home: HomeActivity): Intent? {
        var started: Intent? = null
        idleUntil { started = shadowOf(home).nextStartedActivity; started != null }
        return started
    }

    /** As open, and hands back Home's controller (to pause or stop it). */
    fun start(link: String?): ActivityController<HomeActivity> {
        val app = RuntimeEnvironment.getApplication()
        // The app comes to the foreground now, as in a new process (the process lifecycle starts once per JVM here).
        CommonViewModel.appOpenTime = System.currentTimeMillis()
        // No popup is open yet, as in a new process.
        CommonViewModel::class.java.getDeclaredField("canShowPopup").apply { isAccessible = true }.setBoolean(null, true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        link?.let { launch.data = Uri.parse(it) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next: Intent = shadowOf(splash).nextStartedActivity
        return Robolectric.buildActivity(HomeActivity::class.java, next).setup().visible()
    }

    /** Runs the main looper (and lets the backend answer) until done() holds, up to 20 s. */
    fun idleUntil(done: () -> Boolean): Boolean {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** As idleUntil, failing the test with "no [what]" if done() never holds. */
    fun waitFor(what: String, done: () -> Boolean) = assertTrue("no $what", idleUntil(done))

    /**
     * Home's header (search, bell, language) on the home feed link, which slides it up (over 300 ms) as it shows: a like on
     * a card brings it back, as a user's like does.
     */
    fun headerBackAfterLike(home: HomeActivity): ChangeLocationView {
        val card = FeedLinksTest.waitFor { listOfNotNull(AppSession.find(home.window.decorView, MediaPostWidgetView::class.java)) }.first()
        val header = card.findFragment<ListFeedFragment>().binding.changeLocationView
        waitFor("the header slid up") { !header.isShown }
        idleMain(400)
        card.binding.storyInfo.binding.likeView.performClick()
        waitFor("header") { header.isShown && header.height > 0 && header.translationY == 0f }
        return header
    }

    /** The view and each view under it. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts of the shown TextViews under view. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
