/*
 * Four sides of a box, in top, start, end, bottom order.
 */
package app.ui.compose

enum class Edge { TOP, START, END, BOTTOM }
