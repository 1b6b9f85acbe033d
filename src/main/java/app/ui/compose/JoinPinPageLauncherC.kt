/*
 * A no-argument callback that, when invoked, simply opens the join-pin page.
 */
package app.ui.compose

object JoinPinPageLauncherC : () -> Unit {
    override fun invoke() {
        openJoinPinPage()
    }
}
