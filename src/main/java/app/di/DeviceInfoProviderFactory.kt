package app.di

import app.feed.data.MainDataRepo
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object DeviceInfoProviderFactory : Function2<Scope, im.a_2, Any> {
    override fun invoke(p1: Scope, p2: im.a_2): Any {
        // Takes no dependencies. UserDeviceSync receives this repo by the MainDataRepo type.
        return MainDataRepo()
    }
}
