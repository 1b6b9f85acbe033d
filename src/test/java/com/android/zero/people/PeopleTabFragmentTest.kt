/*
 * Signs in as u-asha, opens the friends link and polls until the people fragment shows a known
 * other user. The texts come from AppLink.texts on the fragment's view, so the checks cover what
 * is on screen, including that the signed-in user is left out of her own suggestions.
 */
package com.android.zero.people

import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The friends link lists the app's other users, as the backend suggests them. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PeopleTabFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun linkListsTheSuggestedUsers() {
        AppLink.signIn("u-asha")
        val home = AppLink.open("myapp://my-friends-on-shuru")
        var shown = emptyList<String>()
        // The poll stops once one expected name shows; containsAll then checks the rest from that
        // same read.
        AppLink.idleUntil {
            val fragment = home.supportFragmentManager.fragments.filterIsInstance<PeopleTabFragment>().firstOrNull()
            shown = fragment?.view?.let { AppLink.texts(it) }.orEmpty()
            shown.contains("Ravi Kumar")
        }
        assertTrue("the people screen shows $shown", shown.containsAll(listOf("Ravi Kumar", "Meena Das")))
        assertFalse("the signed-in user is suggested to herself", shown.contains("Asha Verma"))
    }
}
