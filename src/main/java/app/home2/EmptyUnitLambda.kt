/*
 * A shared no-argument lambda whose call has no effect.
 */
package app.home2

val EmptyUnitLambda: () -> Unit = {}
