package app.feed.listeners

/**
 * Marker interface with no members of its own; CommentActions builds on it.
 */
interface CommentTarget : WidgetListener
