// Stand-in for the Maps SDK for Android v3 beta (com.google.android.libraries.maps:maps), which no registry serves:
// the view holding a (memory-only) GoogleMap. It draws no tiles: only its background, and each marker's icon at the
// marker's place on a Web Mercator projection around the camera's target and zoom, whenever the view is drawn.
package com.google.android.libraries.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.Marker;
import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Hands the map to the callback on the main thread, after this call returns, as the SDK does. */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraPosition camera = map.getCameraPosition();
        // The world is 256 dp wide at zoom 0 and doubles with each zoom level.
        double scale = 256 * Math.pow(2, camera.zoom) * getResources().getDisplayMetrics().density;
        List<Marker> markers;
        synchronized (map.markers) {
            markers = new ArrayList<>(map.markers);
        }
        for (Marker marker : markers) {
            float x = (float) (getWidth() / 2.0 + (worldX(marker.getPosition()) - worldX(camera.target)) * scale);
            float y = (float) (getHeight() / 2.0 + (worldY(marker.getPosition()) - worldY(camera.target)) * scale);
            marker.draw(canvas, x, y);
        }
    }

    private static double worldX(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    private static double worldY(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
