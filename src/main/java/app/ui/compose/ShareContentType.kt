/*
 * The two kinds of content that can be shared: a picture or a card.
 */
package app.ui.compose

enum class ShareContentType { PICTURE, CARD }
