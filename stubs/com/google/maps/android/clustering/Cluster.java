// Stand-in for android-maps-utils clustering typed to the Maps SDK v3 beta (android-maps-utils-v3, not served; the served
// android-maps-utils 3.x is typed to com.google.android.gms.maps):
// a group of items shown as one marker.
package com.google.maps.android.clustering;

import com.google.android.libraries.maps.model.LatLng;
import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
