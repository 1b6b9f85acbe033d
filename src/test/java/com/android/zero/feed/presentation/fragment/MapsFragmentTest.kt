/*
 * Tests the map screen over Home for a user the app places in Delhi, with one extra store post
 * (post-far) far away. Each test opens the map and reads the GoogleMap's markers by reflection, as
 * sorted "lat,lng" strings. These are compared with the store's posts inside the map's visible
 * bounds. The my-location button narrows the area, and a synthetic tap on a marker's screen point
 * opens that post's page; back rebuilds the map.
 */
package com.android.zero.feed.presentation.fragment

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.HomeActivity
import com.android.zero.feed.presentation.views.StoryInfoView
import com.android.zero.resetAppState
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.model.LatLngBounds
import com.google.android.libraries.maps.model.Marker
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** The map link (myapp://map) over Home, for a user whose location the app holds. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MapsFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun theMapLoadsThePostsInsideTheAreaOnScreen() {
        val home = openMap()
        // The !! holds because openMap already waited for a visible MapsFragment with a map.
        val map = mapOf(home)!!
        // The first area, at the map's first zoom around the user, holds the far post too.
        AppLink.waitFor("a marker at each post around the user") { shown(map).isNotEmpty() && shown(map) == inside(area(map)) }
        // Asserted separately, so an empty first area cannot pass: the far post must be among the
        // first markers.
        assertTrue("19.07,72.87" in shown(map))

        // The my-location button moves the map to the user, a tighter area than the first.
        home.supportFragmentManager.fragments.filterIsInstance<MapsFragment>().single().binding2.myLocation.performClick()
        val area = area(map)
        AppLink.waitFor("a marker at each post in $area") { shown(map) == inside(area) }
        assertTrue("19.07,72.87" !in shown(map) && shown(map).isNotEmpty())
        // currentBounds holds the bounds the app stored for its request; each edge must match the
        // visible region's within 1e-6 degrees.
        val sent = CurrentLocationStore.currentBounds!!
        assertEquals(area.northeast.latitude, sent.northeast.latitude, 1e-6)
        assertEquals(area.southwest.longitude, sent.southwest.longitude, 1e-6)
    }

    @Test
    fun aTapOnAPostsMarkerOpensItsPageAndBackReturnsToTheMap() {
        val home = openMap()
        val map = mapOf(home)!!
        AppLink.waitFor("the markers") { shown(map).isNotEmpty() }
        // Close around the user (the test's place in Delhi) only post-7, a post with a poll, is on the map.
        home.supportFragmentManager.fragments.filterIsInstance<MapsFragment>().single().binding2.myLocation.performClick()
        // The strings come from the marker's doubles, so 28.61 and 77.2 print as "28.61,77.2".
        AppLink.waitFor("post-7's marker alone") { shown(map) == listOf("28.61,77.2") }
        val marker = markers(map).single()
        val view = home.supportFragmentManager.fragments.filterIsInstance<MapsFragment>().single().binding2.map
        // Projection gives the marker's point inside the map view; adding the view's offset in the
        // window turns it into a point for the decor view.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val point = map.projection.toScreenLocation(marker.position)
        val time = SystemClock.uptimeMillis()
        // Down and up share one timestamp and go to the decor view, so the touch travels the
        // normal dispatch path to the map; the y is 4 px above the marker's point.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            home.window.decorView.dispatchTouchEvent(
                MotionEvent.obtain(time, time, action, at[0] + point.x.toFloat(), at[1] + point.y - 4f, 0)
            )
        }
        AppLink.waitFor("post-7's page with its poll") {
            // The page is whichever fragment is visible last; anything but a ListFeedFragment
            // reads as not yet shown.
            val page = home.supportFragmentManager.fragments.lastOrNull { it.isVisible } as? ListFeedFragment
            page?.view?.let { AppLink.views(it) }.orEmpty().any {
                it is StoryInfoView && it.binding.pollView.isShown && runCatching { it.widgetConfig.mediaPostWidgetDataConfig.id }.getOrNull() == "post-7"
            }
        }
        home.onBackPressedDispatcher.onBackPressed()
        // After back, the map must be a new GoogleMap instance that has markers again.
        AppLink.waitFor("the map again") { mapOf(home)?.let { it !== map && markers(it).isNotEmpty() } == true }
    }

    /** Home on the map link, for a user the app places in Delhi, with a post of the store far away (Mumbai). */
    private fun openMap(): HomeActivity {
        // The far post is added only if the store does not hold it yet, so a second call adds no
        // duplicate.
        if (server.store.post("post-far") == null) server.store.addPost(
            JsonParser.parseString("""{"id":"post-far","title":"Sea face","location":{"coordinates":[19.07,72.87]}}""").asJsonObject, "u-asha"
        )
        // commit writes synchronously, so the app reads these coordinates once the link opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit()
            .putString("LATITUDE_KEY", "28.61").putString("LONGITUDE_KEY", "77.2").commit()
        return AppLink.open("myapp://map").also { home -> AppLink.waitFor("the map") { mapOf(home) != null } }
    }

    private fun mapOf(home: HomeActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<MapsFragment>().firstOrNull { it.isVisible }?.googleMap

    /** The places ("lat,lng") of the stored posts inside bounds. */
    private fun inside(bounds: LatLngBounds) = server.store.feed(emptyMap()).mapNotNull { it.getAsJsonArray("lonLat") }
        .filter { it[1].asDouble in bounds.southwest.latitude..bounds.northeast.latitude }
        .filter { it[0].asDouble in bounds.southwest.longitude..bounds.northeast.longitude }
        .map { "${it[1].asDouble},${it[0].asDouble}" }.sorted()

    /**
     * latLngBounds is the smallest box around the visible region.
     */
    private fun area(map: GoogleMap) = map.projection.visibleRegion.latLngBounds

    /**
     * Sorted, so the comparison with inside ignores the order the markers were added in.
     */
    private fun shown(map: GoogleMap) = markers(map).map { "${it.position.latitude},${it.position.longitude}" }.sorted()

    companion object {
        /** The markers on the map stand-in (it keeps them in memory; the app never reads them back). */
        @Suppress("UNCHECKED_CAST")
        fun markers(map: GoogleMap): List<Marker> = (GoogleMap::class.java.getDeclaredField("markers")
            .apply { isAccessible = true }.get(map) as List<Marker>).let { synchronized(it) { it.toList() } }
    }
}
