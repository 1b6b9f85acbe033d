/*
 * Supplies a GenericViewModelCompose built with no constructor arguments, so nothing is taken from
 * the Koin scope.
 */
package app.di

import com.android.zero.viewmodels.GenericViewModelCompose
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GenericViewModelComposeFactory:Function2<Scope,ParametersHolder,Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return  GenericViewModelCompose()
    }
}
