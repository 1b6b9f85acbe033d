/*
 * Creates an EditProfileViewModel from the Application and two CoroutineDispatchers qualified "io"
 * and "main"; both share one type, so swapping the arguments still compiles but swaps the
 * dispatchers.
 */
package app.di

import android.app.Application
import com.android.zero.profile.EditProfileViewModel
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EditProfileViewModelFactory: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {

        return EditProfileViewModel(
            p1.get<Application>(),
            p1.get<CoroutineDispatcher>(named("io")),
            p1.get<CoroutineDispatcher>(named("main"))
        )
    }
}
