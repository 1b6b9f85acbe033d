package app.compose;

/**
 * An action attached to a scanned screen; NoOpScreenAction is the one that does nothing. Callers
 * only test which kind they hold, so the interface itself declares nothing.
 */
public interface ScreenAction {
}
