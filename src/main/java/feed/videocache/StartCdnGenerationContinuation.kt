/*
 * Requests CDN generation for each item from currentIndex to the end of cdnItems that has both a
 * mediaOriginId and a mediaOrigin but no cdnUrl. It works on a snapshot of the list.
 */
package feed.videocache

import precaching.MediaPreCaching

fun startGeneratingCDN() {
    // With a snapshot, a setCdnItems call during the loop cannot change the size or order of what
    // is walked.
    val cdnItemsCopy = ExoPlayerCacheUtils.cdnItems.toList()
    var isFirst = true
    if (ExoPlayerCacheUtils.currentIndex == -1 || ExoPlayerCacheUtils.currentIndex >= cdnItemsCopy.size) {
        return
    }

    for (i in ExoPlayerCacheUtils.currentIndex until cdnItemsCopy.size) {
        if (!cdnItemsCopy[i].mediaOriginId.isNullOrEmpty()
            && cdnItemsCopy[i].cdnUrl.isNullOrEmpty()
            && cdnItemsCopy[i].mediaOrigin.isNullOrEmpty()
                .not()
        ) {

            // Both !! operands were checked as non-empty just above; the origin is sent
            // uppercased.
            MediaPreCaching.generateCDN(
                cdnItemsCopy[i].mediaOriginId!!,
                cdnItemsCopy[i].postId,
                cdnItemsCopy[i].mediaId,
                cdnItemsCopy[i].mediaOrigin!!.uppercase(),
                cdnItemsCopy[i].sendCDNBackToServer,
                cdnItemsCopy[i].sendCDNOtherDetailsToServer
            )

            // Only the first matching item's mediaOriginId becomes MediaPreCaching.currentMediaId.
            if (isFirst) {
                MediaPreCaching.currentMediaId = cdnItemsCopy[i].mediaOriginId
                isFirst = false
            }
        }
    }
}
