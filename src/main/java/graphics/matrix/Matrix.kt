package graphics.matrix

/** A new 4x4 GL matrix holding a copy of [source], so it can be changed without touching the source. */
fun createMatrix(source: FloatArray): FloatArray = source.copyOf()
