package app.creation

/**
 * Callback that receives a single integer value.
 */
interface IntCallback {
    fun onResult(result: Int)
}
