/*
 * A do-nothing callback, used as generateCDN's default when no URL is wanted.
 */
package precaching

val DefaultCdnCallback = { _: String? -> }
