/*
 * Shared lambda that takes no arguments and does nothing when called.
 */
package app.home2

val UnitLambda: () -> Unit = {}
