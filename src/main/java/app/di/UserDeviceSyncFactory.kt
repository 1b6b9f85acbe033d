/*
 * Creates a UserDeviceSync from OnBoardRepo, MainDataRepo and the dispatcher qualified "main",
 * taking no "io" dispatcher; resolving OnBoardRepo also pulls in OnBoardApi and the cached
 * Retrofit.
 */
package app.di

import app.feed.data.MainDataRepo
import app.onboard.OnBoardRepo
import com.android.zero.common.UserDeviceSync
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserDeviceSyncFactory:Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return UserDeviceSync(
            p1.get<OnBoardRepo>(),
            p1.get<MainDataRepo>(),
            p1.get<CoroutineDispatcher>(named("main"))
        )
    }
}
