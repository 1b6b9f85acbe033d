/*
 * A single-method contract for starting a share on a chosen channel, implemented by
 * PostShareHandler.
 */
package app.feed.share

import app.models.ShareChannel

interface ShareListener {
    fun share(shareType: ShareChannel)
}
