/*
 * Builds the Koin modules for the app. Reading appModule makes a fresh module whose declaration is
 * an AppModule; invoking it registers the Application singleton and includes servicesModule, the
 * one shared set of dispatchers, network clients, APIs, repositories, analytics and preferences.
 * viewModelModule is built once and registers the screens' view models. Most definitions call a
 * provider from app.di with the resolving scope and parameters and cast the result to the declared
 * type, so a provider returning another type fails with ClassCastException only when that
 * definition is resolved.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.di.AnalyticsTrackerProvider
import app.di.CommitEdSharedPreferencesProvider
import app.di.DeviceInfoProviderFactory
import app.di.DiscussionApiProvider
import app.di.DiscussionRepositoryProvider
import app.di.DiscussionViewModelFactory
import app.di.EditProfileViewModelFactory
import app.di.FacebookEventsLoggerProvider
import app.di.FirebaseAnalyticsProvider
import app.di.GenericViewModelComposeFactory
import app.di.IoDispatcherProvider
import app.di.MainDispatcherProvider
import app.di.MainViewModelFactory
import app.di.OkHttpClientProvider
import app.di.RetrofitProvider
import app.di.OnBoardApiProvider
import app.di.OnBoardingRepositoryProvider
import app.di.OnBoardingViewModelFactory
import app.di.PostApiProvider
import app.di.PostFragmentV3ViewModelFactory
import app.di.PostRepositoryProvider
import app.di.PostViewModelFactory
import app.di.ProfileViewModelFactory
import app.di.SharedPreferencesEditorProvider
import app.di.UserDeviceSyncFactory
import app.di.VaccinationBoolViewModelFactory
import app.feed.data.MainDataRepo
import app.onboard.OnBoardRepo
import app.onboard.api.OnBoardApi
import app.share.AnalyticsTracker
import app.story.PostRepo
import com.android.zero.MainViewModel
import com.android.zero.common.UserDeviceSync
import com.android.zero.creation.viewmodels.PostViewModel
import com.android.zero.onboard.viewmodels.OnBoardingViewModel
import com.android.zero.profile.EditProfileViewModel
import com.android.zero.profile.ProfileViewModel
import com.android.zero.profile.VaccinationBoolViewModel
import com.android.zero.v3_creation.PostFragmentV3ViewModel
import com.android.zero.viewmodels.DiscussionViewModel
import com.android.zero.viewmodels.GenericViewModelCompose
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import post.PostApi
import retrofit2.Retrofit
import trending.TrendingService as DiscussionApi
import trending.TrendingServiceHolder
import com.android.zero.common.ApplicationContext
import org.koin.core.module.Module
import com.android.zero.community.data.network.CommunityApi
import com.android.zero.community.presentation.group_screen.GroupSharedViewModel
import com.android.zero.community.presentation.search_screen.CastSearchScreenViewModel
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Registers the application as a singleton that is also bound to Context and Application.
 */
class AppModule(private val context: Context) : (Module) -> Unit {
    /**
     * Koin calls this while building each appModule. The Application instance is the context
     * passed to the constructor; ApplicationFactory casts it, so a context that is not an
     * Application throws once the definition is resolved.
     */
    override fun invoke(module: Module) {
        // Both types are bound to the one definition, so Context and Application resolve to the same instance.
        module.single<Application> { parameters -> ApplicationFactory(context)(this, parameters) } binds
            arrayOf(Context::class, Application::class)
        // Including the shared servicesModule means loading appModule alone brings in every
        // service singleton; viewModelModule still has to be loaded separately.
        module.includes(servicesModule)
    }

    companion object {
        // The app's singletons, built by the providers in app.di. Declared before appModule,
        // whose declaration includes it.
        private val servicesModule: Module = module {
            // The io and main dispatchers share one type and differ only by qualifier, so
            // consumers must ask with named("io") or named("main"); an unqualified
            // CoroutineDispatcher request matches neither.
            single<CoroutineDispatcher>(named("io")) { IoDispatcherProvider(this, it) as CoroutineDispatcher }
            single<CoroutineDispatcher>(named("main")) { MainDispatcherProvider(this, it) as CoroutineDispatcher }
            single<OkHttpClient> { OkHttpClientProvider(this, it) as OkHttpClient }
            single<Retrofit> { RetrofitProvider(this, it) as Retrofit }
            single<OnBoardApi> { OnBoardApiProvider(this, it) as OnBoardApi }
            single<OnBoardRepo> { OnBoardingRepositoryProvider(this, it) as OnBoardRepo }
            single<PostApi> { PostApiProvider(this, it) as PostApi }
            single<PostRepo> { PostRepositoryProvider(this, it) as PostRepo }
            // DiscussionApi is the import alias for trending.TrendingService, so this definition
            // is found under that type.
            single<DiscussionApi> { DiscussionApiProvider(this, it) as DiscussionApi }
            // Built straight from the Retrofit singleton, so CommunityApi uses whatever base URL
            // and client RetrofitProvider set up; Retrofit.create generates the implementation
            // from the interface's annotations.
            single<CommunityApi> { get<Retrofit>().create(CommunityApi::class.java) }
            single<TrendingServiceHolder> { DiscussionRepositoryProvider(this, it) as TrendingServiceHolder }
            single<MainDataRepo> { DeviceInfoProviderFactory(this, it) as MainDataRepo }
            single<UserDeviceSync> { UserDeviceSyncFactory(this, it) as UserDeviceSync }
            single<FirebaseAnalytics> { FirebaseAnalyticsProvider(this, it) as FirebaseAnalytics }
            single<AppEventsLogger> { FacebookEventsLoggerProvider(this, it) as AppEventsLogger }
            single<AnalyticsTracker> { AnalyticsTrackerProvider(this, it) as AnalyticsTracker }
            single<SharedPreferences> { CommitEdSharedPreferencesProvider(this, it) as SharedPreferences }
            // A factory rather than a single: every request runs the provider again instead of
            // reusing one Editor.
            factory<SharedPreferences.Editor> { SharedPreferencesEditorProvider(this, it) as SharedPreferences.Editor }
        }

        // Read by BaseApplication inside startKoin, after it has set ApplicationContext.context; built
        // at each start, so it binds the application being started (a test host starts one per test).
        val appModule: Module get() = module(moduleDeclaration = AppModule(ApplicationContext.context))
        /**
         * Unlike appModule this is a stored val, so the same Module object is returned every time.
         * Koin's viewModel definitions are created through the Android ViewModel machinery, so
         * each owner's ViewModelStore keeps its own instance.
         */
        val viewModelModule: Module = module {
            viewModel { OnBoardingViewModelFactory(this, it) as OnBoardingViewModel }
            viewModel { MainViewModelFactory(this, it) as MainViewModel }
            viewModel { ProfileViewModelFactory(this, it) as ProfileViewModel }
            viewModel { EditProfileViewModelFactory(this, it) as EditProfileViewModel }
            viewModel { PostViewModelFactory(this, it) as PostViewModel }
            viewModel { VaccinationBoolViewModelFactory(this, it) as VaccinationBoolViewModel }
            viewModel { DiscussionViewModelFactory(this, it) as DiscussionViewModel }
            viewModel { PostFragmentV3ViewModelFactory(this, it) as PostFragmentV3ViewModel }
            viewModel { GenericViewModelComposeFactory(this, it) as GenericViewModelCompose }
            // get() takes its type from the constructor parameter; that type must be defined in a
            // loaded module or creating the view model throws.
            viewModel { GroupSharedViewModel(get()) }
            viewModel { CastSearchScreenViewModel(get()) }
        }
    }
}
