/*
 * Three layout arrangements: vertical, horizontal, and a small horizontal variant.
 */
package app.feed.story

enum class LayoutMode { VERTICAL, HORIZONTAL, HORIZONTAL_SMALL }
