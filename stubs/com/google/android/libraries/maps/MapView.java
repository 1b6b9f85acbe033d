// Stand-in for the Maps SDK for Android v3 beta (com.google.android.libraries.maps:maps), which no registry serves:
// the view holding a (memory-only) GoogleMap. It draws no tiles: only its background, and each marker's icon at the
// marker's place on the map's projection (Web Mercator around the camera's target and zoom), whenever the view is
// drawn. A tap on a drawn icon goes to the map's marker click listener, the topmost icon first.
package com.google.android.libraries.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import com.google.android.libraries.maps.model.Marker;
import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Hands the map to the callback on the main thread, after this call returns, as the SDK does. */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    private List<Marker> markers() {
        synchronized (map.markers) {
            return new ArrayList<>(map.markers);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Marker marker : markers()) {
            Point point = projection.toScreenLocation(marker.getPosition());
            marker.draw(canvas, point.x, point.y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && map.onMarkerClickListener != null) {
            Projection projection = map.getProjection();
            List<Marker> markers = markers();
            for (int i = markers.size() - 1; i >= 0; i--) {
                Point point = projection.toScreenLocation(markers.get(i).getPosition());
                if (markers.get(i).isDrawnOver(point.x, point.y, event.getX(), event.getY())) {
                    map.onMarkerClickListener.onMarkerClick(markers.get(i));
                    break;
                }
            }
        }
        return true;
    }
}
