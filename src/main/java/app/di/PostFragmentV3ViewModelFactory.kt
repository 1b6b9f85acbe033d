package app.di

import app.story.PostRepo
import com.android.zero.v3_creation.PostFragmentV3ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PostFragmentV3ViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Shares PostRepo with PostViewModel. No Application or dispatchers are passed
        // here.
        return PostFragmentV3ViewModel(
            p1.get<PostRepo>(),
        )
    }
}
