/*
 * A shared no-op lambda for parameters typed () -> Unit.
 */
package app.ui.quotes

val EmptyCallback: () -> Unit = {}
