/*
 * Opens the myCallLink deep link through DeeplinkActivity with Asha signed in. It then waits until
 * the call link screen shows the mCallLink the store holds for her. After that it taps copy and
 * checks the clipboard, and taps the share button and checks the intent that results.
 */
package com.android.zero.call

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.HomeActivity
import com.android.zero.common.notification.Push
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The signed-in user's call link screen, opened by its deep link: the link served for them, copied and shared. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MyCallLinkFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun theCallLinkScreenShowsCopiesAndSharesTheUsersLink() {
        val asha = server.store.user("u-asha")!!
        Push.signedIn(asha)
        // The package and class are set explicitly so the intent reaches DeeplinkActivity
        // directly, without resolution.
        val home = Push.follow(Intent(Intent.ACTION_VIEW, Uri.parse("myapp://myCallLink")).setPackage(Push.app.packageName)
            .setClassName(Push.app, "com.android.zero.onboard.ui.DeeplinkActivity")) as HomeActivity
        val screen = Push.waitFor { home.supportFragmentManager.fragments.filterIsInstance<MyCallLinkFragment>().firstOrNull()?.view }!!
        val link = asha.get("mCallLink").asString
        // The wait returns the text only once it equals the link, so an early placeholder text
        // doesn't end it.
        val shown = Push.waitFor { screen.findViewById<android.widget.TextView>(com.android.zero.R.id.ShuruCallLink).text.toString().takeIf { it == link } }
        assertEquals(link, shown)

        screen.findViewById<android.view.View>(com.android.zero.R.id.copyLink).performClick()
        val clip = (home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // The copied text only has to end with a newline and the link; any text before it is not
        // checked.
        assertTrue(clip, clip.endsWith("\n$link"))
        screen.findViewById<android.view.View>(com.android.zero.R.id.shuruWhatsapp).performClick()
        // The share intent may be recorded on the activity or on the application, so both are
        // read.
        val share = shadowOf(home).nextStartedActivity ?: shadowOf(Push.app).nextStartedActivity
        // A direct SEND intent and a chooser are both accepted.
        assertTrue(share.toString(), share.toString().contains("SEND") || share.action == Intent.ACTION_CHOOSER)
    }
}
