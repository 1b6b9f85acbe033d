/*
 * Builds query URLs for the /v2/feed endpoint from the current map bounds or the saved location.
 * The no-bounds overload reads CurrentLocationStore.currentBounds and delegates to the bounds
 * overload. That overload picks location parameters by type, then appends type, compression,
 * video, category, locality level and onboarding flags. getLocationParam builds a standalone
 * location parameter, and a filter also records its category in CommonViewModel.feedCategory.
 */
package feed.url

import app.links.appendQuery
import app.share.CommonUtils
import app.share.UserPrefs
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.FilterItem
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.viewmodels.CommonViewModel
import com.google.android.libraries.maps.model.LatLngBounds

object FeedUrlBuilder {
    /**
     * Defaults to type "distance", so the bounds are passed along but the location comes from the
     * saved lat/lng; allCard true appends ty=FEED_CARD_V2.
     */
    fun getFeedUrl(
        filterItem: FilterItem? = null,
        forceExcludeVideo: Boolean = false,
        allowCompression: Boolean = false,
        type: String = "distance",
        allCard: Boolean? = null
    ): String {
        val bounds = CurrentLocationStore.currentBounds
        val url =
            getFeedUrl(bounds, filterItem, forceExcludeVideo, allowCompression, type)
        return url + (if (allCard == true) "&ty=FEED_CARD_V2" else "")
    }

    fun getFeedUrl(
        queryArea: LatLngBounds?,
        filterItem: FilterItem?,
        forceExcludeVideo: Boolean = false,
        allowCompression: Boolean = false,
        type: String = "bound"
    ): String {
        CommonUtils.logDebug("LatLngParser", "getFeedUrl 1")
        val feedEndPoint = "/v2/feed"
        val latLng = UserPrefs.getLatLng(ApplicationContext.context)
        // Without bounds or a known location, the bound feed is requested without a location
        var params: String = feedEndPoint
        // For "bound", the map corners take priority over the saved location; e.g. NE (12.9,77.6)
        // and SW (12.8,77.5) give topright=12.9,77.6 and bottomleft=12.8,77.5.
        if (type == "bound") {
            if (queryArea != null) {
                params = "topright=" + queryArea.northeast.latitude + "," + queryArea.northeast.longitude
                params = feedEndPoint.appendQuery(params)
                params = params.appendQuery("bottomleft=" + queryArea.southwest.latitude + "," + queryArea.southwest.longitude
                )
            } else if (latLng != null) {
                params = feedEndPoint.appendQuery("location=" + latLng.latitude + "," + latLng.longitude
                )
            }
        } else {
            // Other types always send the saved location; if none is stored, this becomes
            // location=null,null.
            params = feedEndPoint.appendQuery("location=" + latLng?.latitude + "," + latLng?.longitude
            )
        }
        params = params.appendQuery("type=$type")
        params = params.appendQuery("allowCompression=$allowCompression")
        if (forceExcludeVideo) {
            params = params.appendQuery("visualMediaOnly=true")
        }

        if (filterItem != null) {
            params = params.appendQuery("cat=" + filterItem.filterId)
            // The category query is stored for other code and is left unchanged when filterItem is
            // null.
            CommonViewModel.feedCategory = "cat=" + filterItem.filterId
        }
        params = params.appendQuery("localitySelectionLevel=${CommonViewModel.getSelectionLocLevel()}")
        // Until onb_location_updated is set, every request adds locationChanged=true.
        if (!UserPrefs.getPersistPrefs(ApplicationContext.context)
                .getBoolean("onb_location_updated", false)
        ) {
            params = params.appendQuery("locationChanged=true")
        }
        return params
    }

    fun getLocationParam(): String {
        val bounds = CurrentLocationStore.currentBounds
        val params: String
        // Only the northeast corner of the bounds is used as the location.
        params = if (bounds != null) {
            "location=" + bounds.northeast.latitude + "," + bounds.northeast.longitude
        } else {
            val latLng = UserPrefs.getLatLng(
                ApplicationContext.context
            )
            "location=" + latLng?.latitude + "," + latLng?.longitude
        }
        return params
    }
}
