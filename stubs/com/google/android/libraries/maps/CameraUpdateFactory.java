// Stand-in for the Maps SDK for Android v3 beta (com.google.android.libraries.maps:maps), which no registry serves:
// makes camera moves.
package com.google.android.libraries.maps;

import androidx.annotation.NonNull;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    @NonNull
    public static CameraUpdate newLatLng(@NonNull LatLng latLng) {
        return new CameraUpdate(latLng, null, null);
    }

    @NonNull
    public static CameraUpdate newLatLngZoom(@NonNull LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom, null);
    }

    @NonNull
    public static CameraUpdate newLatLngBounds(@NonNull LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, null, bounds);
    }
}
