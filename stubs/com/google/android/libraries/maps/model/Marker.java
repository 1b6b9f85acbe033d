// Stand-in for the Maps SDK for Android v3 beta (com.google.android.libraries.maps:maps), which no registry serves:
// a marker held in the map's memory, drawn by the stand-in MapView, which finds the taps on it.
package com.google.android.libraries.maps.model;

import android.graphics.Canvas;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;

    /** Made by GoogleMap.addMarker; owner is the map's marker list. */
    public Marker(@NonNull List<Marker> owner, @NonNull MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() { return position; }

    public void setPosition(@NonNull LatLng latLng) { this.position = latLng; }

    public String getTitle() { return title; }

    public void setTitle(@Nullable String title) { this.title = title; }

    public String getSnippet() { return snippet; }

    public void setSnippet(@Nullable String snippet) { this.snippet = snippet; }

    public void setIcon(@Nullable BitmapDescriptor icon) { this.icon = icon; }

    /** How the stand-in MapView shows the marker: its icon with the icon's bottom centre at (x, y). */
    public void draw(@NonNull Canvas canvas, float x, float y) {
        if (icon != null) canvas.drawBitmap(icon.bitmap, x - icon.bitmap.getWidth() / 2f, y - icon.bitmap.getHeight(), null);
    }

    /** Whether a tap at (tapX, tapY) falls on the icon that draw(canvas, x, y) shows. */
    public boolean isDrawnOver(float x, float y, float tapX, float tapY) {
        return icon != null && Math.abs(tapX - x) <= icon.bitmap.getWidth() / 2f && tapY <= y && tapY >= y - icon.bitmap.getHeight();
    }

    /** Takes the marker off the map. */
    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
    }
}
