package com.android.zero.search

import android.widget.EditText
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.R
import com.android.zero.resetAppState
import com.android.zero.short_page.ShortPageFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The viral tab's search icon opens search, and a typed word lists the posts that hold it. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TestSearchFragmentTest {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun searchIconOpensSearchThatListsMatchingPosts() {
        val home = AppLink.open(null)
        AppLink.idleUntil { home.findViewById<android.view.View>(R.id.navigation_viral)?.performClick() == true }
        AppLink.idleUntil {
            home.supportFragmentManager.fragments.filterIsInstance<ShortPageFragment>().firstOrNull { it.isVisible }
                ?.view?.findViewById<android.view.View>(R.id.rightIcon)?.performClick() == true
        }
        var search: TestSearchFragment? = null
        AppLink.idleUntil {
            search = home.supportFragmentManager.fragments.filterIsInstance<TestSearchFragment>().firstOrNull { it.isVisible }
            search != null
        }
        search!!.requireView().findViewById<EditText>(R.id.et_search_view).setText("market")
        var shown = emptyList<String>()
        AppLink.idleUntil {
            shown = AppLink.texts(search!!.requireView())
            shown.any { it.contains("Sunday market") }
        }
        assertTrue("search shows $shown", shown.any { it.contains("Vegetable prices fall at the Sunday market") })
        assertTrue("search shows $shown", shown.none { it.contains("Heavy rain") })
    }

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
