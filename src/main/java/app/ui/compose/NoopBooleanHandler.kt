package app.ui.compose

/**
 * Shared do-nothing Boolean callback, the default for CustomSwitch's onCheckedChange.
 */
object NoopBooleanHandler : (Boolean) -> Unit {

    override fun invoke(data:Boolean) {

    }
}
