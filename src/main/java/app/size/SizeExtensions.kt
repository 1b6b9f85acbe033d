/*
 * isZero is true only when both sides are Undefined, never for a pixel size.
 */
package app.size

val Size.isZero: Boolean get() = this == Size.ZERO
