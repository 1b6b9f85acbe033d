/*
 * A function object that, when invoked, runs the fragment's closeCallback, which dismisses it.
 */
package paymentstatus

class DismissCallback(private val fragment: ReshareFragment) : () -> Unit {
    override fun invoke() {
        fragment.closeCallback()
    }
}
