package app.feed.listeners

/**
 * Marker interface: declares nothing beyond WidgetListener, used to type reaction listeners.
 */
interface ReactionTarget : WidgetListener
