/*
 * PostShareHandler's implementation records the share and downloads media when dismiss is called.
 */
package app.feed.share

interface ShareDismissCallback {
    fun dismiss()

}
