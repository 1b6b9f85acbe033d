package extensions

/** Small readers for nullable values, so callers don't repeat `== true`, `?: 0` and null-or-empty checks. */

/** True only for a non-null true. */
fun Boolean?.isTrue(): Boolean = this == true

/** A null Boolean reads as false. */
fun Boolean?.orFalse(): Boolean = this ?: false

/** A null Int reads as 0. */
fun Int?.orZero(): Int = this ?: 0

/** Non-null and holding at least one element. */
fun <T> Collection<T>?.hasItems(): Boolean = this != null && this.isNotEmpty()

fun <T> Collection<T>?.isListNotEmpty(): Boolean = hasItems()

fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = hasItems()
