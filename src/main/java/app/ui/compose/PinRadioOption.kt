/*
 * Immutable value that pairs a ShareContentType with an Int label.
 */
package app.ui.compose

data class PinRadioOption(val type: ShareContentType, val label: Int)
