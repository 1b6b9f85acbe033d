/*
 * A ScreenAction that declares no members and carries no data.
 */
package app.compose;

public final class NoOpScreenAction implements ScreenAction {
}
