/*
 * A no-argument callback object whose invocation opens the join-pin page.
 */
package app.ui.compose

object JoinPinPageLauncherB : () -> Unit {
    override fun invoke() {
        openJoinPinPage()
    }
}
