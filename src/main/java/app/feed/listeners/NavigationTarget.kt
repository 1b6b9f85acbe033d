package app.feed.listeners

/**
 * Marker interface: adds no members to WidgetListener, only narrows the listener type.
 */
interface NavigationTarget : WidgetListener
