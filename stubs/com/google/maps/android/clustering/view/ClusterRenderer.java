// Stand-in for android-maps-utils clustering typed to the Maps SDK v3 beta (android-maps-utils-v3, not served; the served
// android-maps-utils 3.x is typed to com.google.android.gms.maps):
// what the cluster manager renders through.
package com.google.maps.android.clustering.view;

import com.google.android.libraries.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import java.util.List;

public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(List<Cluster<T>> clusters);

    T getClusterItem(Marker marker);

    Cluster<T> getCluster(Marker marker);

    void onAdd();

    void onRemove();
}
