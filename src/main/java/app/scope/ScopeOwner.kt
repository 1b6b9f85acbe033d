/*
 * Extends ContextOwner so one object supplies both a Context and a Koin Scope.
 */
package app.scope

import org.koin.core.scope.Scope

interface ScopeOwner : ContextOwner {
    val scope: Scope
}
