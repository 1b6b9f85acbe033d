package com.android.zero.common.utils

import android.content.Intent
import android.content.pm.ShortcutManager
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.HomeActivity
import com.android.zero.common.notification.Push
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer

/** The launcher shortcuts the app adds: tapped while the app is open, the feedback one asks for a rating; "create" opens the composer. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShortcutsHelperTest : BackendTest() {
    @After
    fun tearDown() {
        try {
            Push.shown?.takeUnless { it.get().isDestroyed }?.pause()?.stop()?.destroy()
        } finally {
            Push.shown = null
            ShadowChoreographer.setPaused(false)
            resetAppState()
        }
    }

    @Test
    fun theFeedbackShortcutOpensTheRatingSheetOnTheOpenApp() {
        val home = Push.launch() as HomeActivity
        val shortcuts = Push.app.getSystemService(ShortcutManager::class.java)
        val feedback = Push.waitFor { shortcuts.dynamicShortcuts.firstOrNull { it.id == "feedback" } }!!
        // Home is single-task: the launcher's intent reaches the open one.
        Push.shown!!.newIntent(feedback.intent!!)
        assertTrue(Push.waitFor { home.supportFragmentManager.findFragmentByTag("RateUSBottomSheet") } != null)
    }

    @Test
    fun theCreateShortcutOpensTheComposer() {
        // Frames follow the looper's clock: the composer's endless pulse then can't keep a wait from ending.
        ShadowChoreographer.setPaused(true)
        val shortcuts = Push.app.getSystemService(ShortcutManager::class.java)
        val create = Push.waitFor { shortcuts.dynamicShortcuts.firstOrNull { it.id == "create" } }!!
        val home = Push.follow(Intent(create.intent!!)) as HomeActivity
        assertTrue(Push.waitFor { home.supportFragmentManager.fragments.filterIsInstance<PostFragmentV2>().firstOrNull { it.isVisible } } != null)
    }
}
