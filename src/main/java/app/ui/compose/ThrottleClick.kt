package app.ui.compose

/**
 * Wraps a click handler so it runs at most once a second; taps within 1000 ms of the last handled
 * one are dropped (clkListener's throttle).
 */
fun (() -> Unit).throttleClick(): () -> Unit = clkListener(this)
