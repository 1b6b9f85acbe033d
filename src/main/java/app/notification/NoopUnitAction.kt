package app.notification

/**
 * Shared stateless singleton; pass wherever a () -> Unit is required.
 */
object NoopUnitAction : () -> Unit {
    override operator fun invoke() {
    }
}
