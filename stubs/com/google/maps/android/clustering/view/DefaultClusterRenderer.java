// Stand-in for android-maps-utils clustering typed to the Maps SDK v3 beta (android-maps-utils-v3, not served; the served
// android-maps-utils 3.x is typed to com.google.android.gms.maps):
// keeps one marker per rendered item or cluster on the (memory-only) map, calling the hooks a subclass overrides
// before a marker is added and when an existing one is updated; markers no longer needed are removed.
package com.google.maps.android.clustering.view;

import android.content.Context;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private static final int MIN_CLUSTER_SIZE = 4;

    private final GoogleMap map;
    private Map<T, Marker> itemMarkers = new HashMap<>();
    private Map<Cluster<T>, Marker> clusterMarkers = new HashMap<>();
    private final Map<Marker, T> markerItems = new HashMap<>();
    private final Map<Marker, Cluster<T>> markerClusters = new HashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    @Override
    public void onAdd() {}

    @Override
    public void onRemove() {
        for (Marker marker : markerItems.keySet()) marker.remove();
        for (Marker marker : markerClusters.keySet()) marker.remove();
        itemMarkers.clear();
        clusterMarkers.clear();
        markerItems.clear();
        markerClusters.clear();
    }

    @Override
    public void onClustersChanged(List<Cluster<T>> clusters) {
        Map<T, Marker> newItemMarkers = new HashMap<>();
        Map<Cluster<T>, Marker> newClusterMarkers = new HashMap<>();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                Marker marker = clusterMarkers.remove(cluster);
                if (marker == null) {
                    // A new cluster marker gets only its position, and the count icon that
                    // android-maps-utils draws by default is left to the hook.
                    MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                    onBeforeClusterRendered(cluster, options);
                    marker = map.addMarker(options);
                    markerClusters.put(marker, cluster);
                } else {
                    onClusterUpdated(cluster, marker);
                }
                newClusterMarkers.put(cluster, marker);
            } else {
                for (T item : cluster.getItems()) {
                    Marker marker = itemMarkers.remove(item);
                    if (marker == null) {
                        MarkerOptions options = new MarkerOptions().position(item.getPosition())
                                .title(item.getTitle()).snippet(item.getSnippet());
                        onBeforeClusterItemRendered(item, options);
                        marker = map.addMarker(options);
                        markerItems.put(marker, item);
                    } else {
                        onClusterItemUpdated(item, marker);
                    }
                    newItemMarkers.put(item, marker);
                }
            }
        }
        for (Marker stale : itemMarkers.values()) {
            markerItems.remove(stale);
            stale.remove();
        }
        for (Marker stale : clusterMarkers.values()) {
            markerClusters.remove(stale);
            stale.remove();
        }
        itemMarkers = newItemMarkers;
        clusterMarkers = newClusterMarkers;
    }

    @Override
    public T getClusterItem(Marker marker) {
        return markerItems.get(marker);
    }

    @Override
    public Cluster<T> getCluster(Marker marker) {
        return markerClusters.get(marker);
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {}

    /**
     * Left empty, so a reused item marker keeps its old position, title and snippet, whereas
     * android-maps-utils updates those that changed.
     */
    protected void onClusterItemUpdated(T item, Marker marker) {}

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {}

    protected void onClusterUpdated(Cluster<T> cluster, Marker marker) {}
}
