/*
 * Creates a ProfileViewModel from only the dispatchers qualified "io" and "main", in that order;
 * unlike EditProfileViewModelFactory, it passes no Application.
 */
package app.di

import com.android.zero.profile.ProfileViewModel
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileViewModelFactory: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return ProfileViewModel(
            p1.get<CoroutineDispatcher>(named("io")),
            p1.get<CoroutineDispatcher>(named("main"))
        )
    }
}
