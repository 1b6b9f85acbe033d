/*
 * Supplies the Koin Application definition by casting the held context, ignoring scope and
 * parameters; a non-Application context throws ClassCastException.
 */
package app.di2

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApplicationFactory(private val context: Context) : (Scope, ParametersHolder) -> Application {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Application {
        return context as Application
    }
}
