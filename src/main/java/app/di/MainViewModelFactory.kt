/*
 * Creates a MainViewModel from the Application and dispatchers qualified "io" and "main"; both are
 * CoroutineDispatcher, so argument order alone decides which dispatcher goes where.
 */
package app.di

import android.app.Application
import com.android.zero.MainViewModel
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainViewModelFactory: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any{
        return MainViewModel(
            p1.get<Application>(),
            p1.get<CoroutineDispatcher>(named("io")),
            p1.get<CoroutineDispatcher>(named("main"))
        )
    }
}
