// Stand-in for the Maps SDK for Android v3 beta (com.google.android.libraries.maps:maps), which no registry serves:
// the area the map view shows, as the bounds around it.
package com.google.android.libraries.maps.model;

import androidx.annotation.NonNull;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(@NonNull LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
