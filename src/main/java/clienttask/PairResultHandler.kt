/*
 * Turns a (success, path) pair into one of two callbacks. A true flag with a non-null path passes
 * path.toString() to onSuccess; any other case calls onFailure.
 */
package clienttask

internal class PairResultHandler(
    private val onSuccess: (String) -> Unit,
    private val onFailure: () -> Unit
) : (Pair<*, *>) -> Unit {
    override fun invoke(pair: Pair<*, *>) {
        val (success, path) = pair as Pair<Boolean, Any?>
        if (!success) {
            onFailure()
            return
        }
        val safePath = path
        if (safePath == null) {
            onFailure()
        } else {
            onSuccess(safePath.toString())
        }
    }
}
