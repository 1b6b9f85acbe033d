package app.feed.listeners

/**
 * Marker interface: adds no members, only gives screen-level listeners a distinct type.
 */
interface ScreenTarget : WidgetListener
