/*
 * Takes a permission result: true calls setFfmpegOccupied(true) then onGranted, and false runs
 * onRejected then onDismissed if set. A null argument fails the Boolean cast.
 */
package app.share

class LocationPermissionResultCallback(
    private val onGranted: () -> Unit,
    private val onRejected: (() -> Unit)?,
    private val onDismissed: (() -> Unit)?
): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (p1 as Boolean) {
            setFfmpegOccupied(true)
            onGranted()
        } else {
            onRejected?.invoke()
            onDismissed?.invoke()
        }
    }
}
