// Stand-in for android-maps-utils clustering typed to the Maps SDK v3 beta (android-maps-utils-v3, not served; the served
// android-maps-utils 3.x is typed to com.google.android.gms.maps):
// holds the items and hands them to its renderer. There is no grouping algorithm: each item is a cluster of its own.
// Marker and info-window taps are routed to the item listeners.
package com.google.maps.android.clustering;

import android.content.Context;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ClusterManager<T extends ClusterItem>
        implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    private final GoogleMap map;
    private final Set<T> items = new LinkedHashSet<>();
    private ClusterRenderer<T> renderer;
    private float lastZoom = -1f;
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterInfoWindowClickListener<T> onClusterInfoWindowClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private OnClusterItemInfoWindowClickListener<T> onClusterItemInfoWindowClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public ClusterRenderer<T> getRenderer() {
        return renderer;
    }

    /**
     * Swaps renderers without calling cluster(), so the new renderer shows no markers until the
     * next cluster() call or zoom change, unlike android-maps-utils, which re-clusters here.
     */
    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.onRemove();
        this.renderer = renderer;
        this.renderer.onAdd();
    }

    public synchronized boolean addItem(T item) {
        return items.add(item);
    }

    public synchronized void clearItems() {
        items.clear();
    }

    /** Renders the current items, each as a cluster of one. */
    public void cluster() {
        // Runs on the calling thread and renders before returning, whereas android-maps-utils
        // computes clusters in a background task.
        List<Cluster<T>> clusters = new ArrayList<>();
        synchronized (this) {
            for (T item : items) {
                clusters.add(new SingleItemCluster<>(item));
            }
        }
        lastZoom = map.getCameraPosition().zoom;
        renderer.onClustersChanged(clusters);
    }

    @Override
    public void onCameraIdle() {
        if (map.getCameraPosition().zoom != lastZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        if (item != null && onClusterItemClickListener != null) {
            return onClusterItemClickListener.onClusterItemClick(item);
        }
        Cluster<T> cluster = renderer.getCluster(marker);
        // Each cluster holds one item, and the default renderer draws a cluster only from four
        // items, so the cluster listeners fire only with a renderer that draws one-item clusters
        // as clusters.
        return cluster != null && onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        if (item != null && onClusterItemInfoWindowClickListener != null) {
            onClusterItemInfoWindowClickListener.onClusterItemInfoWindowClick(item);
            return;
        }
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null && onClusterInfoWindowClickListener != null) {
            onClusterInfoWindowClickListener.onClusterInfoWindowClick(cluster);
        }
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    public void setOnClusterInfoWindowClickListener(OnClusterInfoWindowClickListener<T> listener) {
        onClusterInfoWindowClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        onClusterItemInfoWindowClickListener = listener;
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterInfoWindowClickListener<T extends ClusterItem> {
        void onClusterInfoWindowClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }

    private static final class SingleItemCluster<T extends ClusterItem> implements Cluster<T> {
        private final T item;

        SingleItemCluster(T item) {
            this.item = item;
        }

        @Override
        public LatLng getPosition() {
            return item.getPosition();
        }

        @Override
        public Collection<T> getItems() {
            return Collections.singletonList(item);
        }

        @Override
        public int getSize() {
            return 1;
        }
    }
}
