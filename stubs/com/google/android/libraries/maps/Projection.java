// Stand-in for the Maps SDK for Android v3 beta (com.google.android.libraries.maps:maps), which no registry serves:
// the Web Mercator projection of the camera's target and zoom onto the map view (the world 256 dp wide at zoom 0,
// doubling with each zoom level), which MapView draws and finds taps with; its visible region is the view's area.
package com.google.android.libraries.maps;

import android.graphics.Point;
import androidx.annotation.NonNull;
import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.libraries.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    /** Pixels per world width at this zoom. */
    private static double scale(float zoom, float density) {
        return 256 * Math.pow(2, zoom) * density;
    }

    @NonNull
    public Point toScreenLocation(@NonNull LatLng point) {
        double scale = scale(camera.zoom, density);
        return new Point((int) Math.round(width / 2.0 + (worldX(point) - worldX(camera.target)) * scale),
                (int) Math.round(height / 2.0 + (worldY(point) - worldY(camera.target)) * scale));
    }

    /** The corners of the view's area. */
    @NonNull
    public VisibleRegion getVisibleRegion() {
        double scale = scale(camera.zoom, density);
        double x = worldX(camera.target);
        double y = worldY(camera.target);
        LatLng southwest = fromWorld(x - width / 2.0 / scale, y + height / 2.0 / scale);
        LatLng northeast = fromWorld(x + width / 2.0 / scale, y - height / 2.0 / scale);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    /** The camera's target and the largest zoom at which bounds fit a view of this size (as newLatLngBounds asks). */
    static CameraPosition fit(LatLngBounds bounds, int width, int height, float density, float zoom) {
        double west = worldX(bounds.southwest);
        double east = worldX(bounds.northeast);
        if (east < west) east += 1;
        double north = worldY(bounds.northeast);
        double south = worldY(bounds.southwest);
        LatLng target = fromWorld((west + east) / 2, (north + south) / 2);
        if (width > 0 && height > 0 && east > west && south > north) {
            double fit = Math.min(width / (east - west), height / (south - north)) / (256 * density);
            zoom = (float) (Math.log(fit) / Math.log(2));
        }
        return new CameraPosition(target, zoom);
    }

    private static double worldX(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    private static double worldY(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng fromWorld(double x, double y) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh((0.5 - Math.max(0, Math.min(1, y))) * 2 * Math.PI)));
        return new LatLng(latitude, x * 360 - 180);
    }
}
