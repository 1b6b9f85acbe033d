/*
 * Adapts the fragment's dismissAction into a Function0 to use as the sheet's onClose.
 */
package bottomsheet

class DismissAction(private val fragment : AppBottomSheetFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.dismissAction()
    }
}
