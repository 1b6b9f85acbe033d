/*
 * Share targets that a share sheet item can trigger.
 */
package app.share2

enum class ShareAction {
    WHATSAPP, FACEBOOK, INSTAGRAM, TWITTER, OTHERS, COPY, EMBEDDED, DOWNLOAD, RESHARE
}
