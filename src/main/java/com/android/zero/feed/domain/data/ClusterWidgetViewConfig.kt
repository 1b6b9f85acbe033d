/*
 * A widget view config that can also be a map cluster item; every instance reports the snippet
 * "Widget".
 */
package com.android.zero.feed.domain.data

import com.google.maps.android.clustering.ClusterItem

abstract class ClusterWidgetViewConfig(): WidgetViewConfig(),ClusterItem {

    override fun getSnippet(): String {
        return "Widget"
    }
}
