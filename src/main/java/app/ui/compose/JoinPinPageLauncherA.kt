/*
 * A no-argument callback object that opens the join-pin page when invoked.
 */
package app.ui.compose

object JoinPinPageLauncherA : () -> Unit {
    override fun invoke() {
        openJoinPinPage()
    }
}
