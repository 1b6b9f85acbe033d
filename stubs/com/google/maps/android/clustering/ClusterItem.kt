// Stand-in for android-maps-utils clustering typed to the Maps SDK v3 beta (android-maps-utils-v3, not served; the served
// android-maps-utils 3.x is typed to com.google.android.gms.maps):
// an item on the map. Kotlin, because the app's items override position and title as properties.
package com.google.maps.android.clustering

import com.google.android.libraries.maps.model.LatLng

interface ClusterItem {
    val position: LatLng

    val title: String?

    fun getSnippet(): String?
}
