/*
 * Creates an OnBoardingViewModel from the Application, the OnBoardRepo (which in turn needs
 * OnBoardApi and Retrofit) and the dispatchers qualified "io" and "main"; the two dispatchers
 * share one type, so only their position tells them apart.
 */
package app.di

import android.app.Application
import app.onboard.OnBoardRepo
import com.android.zero.onboard.viewmodels.OnBoardingViewModel
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OnBoardingViewModelFactory: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return OnBoardingViewModel(
            p1.get<Application>(),
            p1.get<OnBoardRepo>(),
            p1.get<CoroutineDispatcher>(named("io")),
            p1.get<CoroutineDispatcher>(named("main"))
        )
    }
}
