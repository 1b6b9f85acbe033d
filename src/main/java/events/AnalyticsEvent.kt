package events

/**
 * Occasions on which the event tracker is started; [value] is the tag the tracker passes on with
 * the events it flushes (see ShuruTracker.initAndroidTrackerAsync).
 */
enum class AnalyticsEvent(val value: String) {
    AppLaunch("app_launch")
}
