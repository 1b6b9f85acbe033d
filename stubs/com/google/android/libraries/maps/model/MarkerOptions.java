// Stand-in for the Maps SDK for Android v3 beta (com.google.android.libraries.maps:maps), which no registry serves:
// what a marker is added with.
package com.google.android.libraries.maps.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MarkerOptions {
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;

    @NonNull
    public MarkerOptions position(@NonNull LatLng latLng) {
        this.position = latLng;
        return this;
    }

    @NonNull
    public MarkerOptions title(@Nullable String title) {
        this.title = title;
        return this;
    }

    @NonNull
    public MarkerOptions snippet(@Nullable String snippet) {
        this.snippet = snippet;
        return this;
    }

    @NonNull
    public MarkerOptions icon(@Nullable BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() { return position; }

    public String getTitle() { return title; }

    public String getSnippet() { return snippet; }

    public BitmapDescriptor getIcon() { return icon; }
}
