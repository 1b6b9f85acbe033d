package com.android.zero.feed.presentation.fragment

import android.content.Context
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.resetAppState
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.model.Marker
import org.junit.After
import org.junit.Assert.assertEquals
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
    fun mapLinkShowsAMarkerAtEachPostServedNearTheUser() {
        RuntimeEnvironment.getApplication().getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit()
            .putString("LATITUDE_KEY", "28.61").putString("LONGITUDE_KEY", "77.2").commit()
        val served = server.store.feed(mapOf("location" to "28.61,77.2", "type" to "bound"))
            .map { it.getAsJsonArray("lonLat").let { lonLat -> "${lonLat[1].asDouble},${lonLat[0].asDouble}" } }.sorted()
        val home = AppLink.open("myapp://map")
        var shown: List<String> = emptyList()
        AppLink.idleUntil {
            val map = home.supportFragmentManager.fragments.filterIsInstance<MapsFragment>().firstOrNull()?.googleMap
            shown = map?.let { markers(it) }.orEmpty().map { "${it.position.latitude},${it.position.longitude}" }.sorted()
            shown.size >= served.size
        }
        assertEquals(served, shown)
    }

    companion object {
        /** The markers on the map stand-in (it keeps them in memory; the app never reads them back). */
        @Suppress("UNCHECKED_CAST")
        fun markers(map: GoogleMap): List<Marker> = (GoogleMap::class.java.getDeclaredField("markers")
            .apply { isAccessible = true }.get(map) as List<Marker>).let { synchronized(it) { it.toList() } }
    }
}
