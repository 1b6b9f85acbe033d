package utils

/** Reads flags that may be absent (null) as false. */
object ArgUtils {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}
