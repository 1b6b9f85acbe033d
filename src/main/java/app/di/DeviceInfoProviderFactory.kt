/*
 * Supplies a new MainDataRepo that needs nothing from the Koin scope; UserDeviceSyncFactory
 * requests it by type.
 */
package app.di

import app.feed.data.MainDataRepo
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceInfoProviderFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return MainDataRepo()
    }
}
