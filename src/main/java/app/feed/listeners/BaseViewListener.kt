/*
 * Abstract base adding no members of its own to WidgetListener.
 */
package app.feed.listeners

abstract class BaseViewListener : WidgetListener
