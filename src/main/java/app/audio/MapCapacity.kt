package app.audio

/**
 * Initial capacity for a hash set or map that is to hold [expectedSize] entries without growing
 * (load factor 0.75), sized the way the standard library sizes hashSetOf and hashMapOf.
 */
fun mapCapacity(expectedSize: Int): Int = when {
    expectedSize < 0 -> expectedSize
    expectedSize < 3 -> expectedSize + 1
    expectedSize < (1 shl 30) -> ((expectedSize / 0.75F) + 1.0F).toInt()
    else -> Int.MAX_VALUE
}
