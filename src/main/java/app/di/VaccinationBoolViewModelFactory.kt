/*
 * Creates a VaccinationBoolViewModel whose only dependency is the Application from the Koin scope;
 * it takes no dispatchers or repositories.
 */
package app.di

import android.app.Application
import com.android.zero.profile.VaccinationBoolViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VaccinationBoolViewModelFactory: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return VaccinationBoolViewModel(
            p1.get<Application>()
        )
    }
}
