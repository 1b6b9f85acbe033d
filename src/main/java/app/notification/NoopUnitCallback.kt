package app.notification

/**
 * Stateless singleton that ignores invocation; reuse instead of allocating empty lambdas.
 */
object NoopUnitCallback : () -> Unit {
    override operator fun invoke() {
    }
}
