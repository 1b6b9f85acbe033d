/*
 * Declares the Koin modules that wire repositories, Retrofit APIs, dispatchers, view models and
 * analytics clients. networkModule builds one OkHttpClient with HeaderInterceptor and gzip
 * handling, and one Retrofit on top of it. Each API single in viewModelModule is created from that
 * Retrofit, so its calls carry the interceptor's headers. The object also holds the process-wide
 * session id and builds a header map holding part of the same values.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import app.onboard.api.OnBoardApi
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
import com.google.firebase.analytics.FirebaseAnalytics
import app.feed.data.MainDataRepo
import app.net.gzip.GzipDecompressInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import app.onboard.OnBoardRepo
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import post.PostApi
import retrofit2.Retrofit
import app.share.AnalyticsTracker
import app.share.UserPrefs
import app.story.PostRepo
import trending.TrendingService
import trending.TrendingServiceHolder
import java.util.UUID

object RequestHeaders {

    /**
     * single entries are created on first resolution and then reused; viewModel entries give a new
     * instance per owner. get() resolves each argument by type from the loaded modules.
     */
    val viewModelModule = module {
        single<OnBoardRepo> {
            OnBoardRepo(get())
        }

        single<PostRepo> {
            PostRepo(get())
        }

        // These API singles need the Retrofit from networkModule, so both modules must be loaded
        // into the same Koin context.
        single<OnBoardApi> {
            get<Retrofit>().create(OnBoardApi::class.java)
        }

        single<PostApi> {
            get<Retrofit>().create(PostApi::class.java)
        }

        single<MainDataRepo> {
            MainDataRepo()
        }

        single<TrendingService> {
            get<Retrofit>().create(TrendingService::class.java)
        }

        single<TrendingServiceHolder> {
            TrendingServiceHolder(get())
        }

        // The qualifiers let two CoroutineDispatcher bindings share one type; callers pick one
        // with named("io") or named("main").
        single<CoroutineDispatcher>(named("io")) {
            Dispatchers.IO
        }

        single<CoroutineDispatcher>(named("main")) {
            Dispatchers.Main
        }

        // Parameters passed when the view model is requested reach the factory as it.
        viewModel { OnBoardingViewModelFactory(this, it) as OnBoardingViewModel }
        
        viewModel { MainViewModelFactory(this, it) as MainViewModel }
        
        viewModel { ProfileViewModelFactory(this, it) as ProfileViewModel }

        viewModel { EditProfileViewModelFactory(this, it) as EditProfileViewModel }

        viewModel { PostViewModel(androidApplication(), get()) }

        viewModel { VaccinationBoolViewModelFactory(this, it) as VaccinationBoolViewModel }

        viewModel { DiscussionViewModelFactory(this, it) as DiscussionViewModel }
        viewModel { PostFragmentV3ViewModelFactory(this, it) as PostFragmentV3ViewModel }

        viewModel { GenericViewModelCompose() }
        
        // As a single, this is built with the parameters of the first resolution only; later
        // requests get the same instance whatever they pass.
        single<UserDeviceSync> {
            UserDeviceSyncFactory(this, it) as UserDeviceSync
        }
        
        single<SharedPreferences> {
            UserPrefs.getUserPrefs(androidContext())
        }
        
        single<FirebaseAnalytics> {
            FirebaseAnalytics.getInstance(androidContext())
        }

        single<com.facebook.appevents.AppEventsLogger> {
            com.facebook.appevents.AppEventsLogger.newLogger(androidContext())
        }

        single<AnalyticsTracker> {
            AnalyticsTracker(get(), get())
        }

        // A single, so every class injecting the editor shares one editor on those preferences.
        single<SharedPreferences.Editor> {
            get<SharedPreferences>().edit()
        }
    }

    val networkModule = module {
        single<OkHttpClient> {
            // Interceptors run in the order added on the way out and in reverse on the way back,
            // so headers are set first and the gzip interceptor handles the response before
            // HeaderInterceptor sees it.
            OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor(androidContext()))
                // HeaderInterceptor sets Accept-Encoding itself, so OkHttp leaves gzip bodies encoded
                .addInterceptor(GzipDecompressInterceptor())
                .build()
        }
        single<Retrofit> {
            Retrofit.Builder()
                .baseUrl("https://api.example/")
                .client(get())
                .build()
        }
    }

    /**
     * Created once when the object is first used and kept until the process ends;
     * HeaderInterceptor sends this same value.
     */
    val sessionId: String = UUID.randomUUID().toString()

    /**
     * Builds a new map on each call with a fresh req_id and leaves out null ids. Unlike
     * HeaderInterceptor it sends no Accept-Encoding, campaign, country or location headers, but it
     * adds Accept-Language with the lang value.
     */
    fun buildHeaders(context: Context): HashMap<String, String> {
        val headers = HashMap<String, String>()
        val gid = UserPrefs.getGuestId(context)
        val uid = UserPrefs.getUid(context)
        val token = UserPrefs.getAuthToken(context)
        val lang = UserPrefs.getLanguage(context)
        val reqId = UUID.randomUUID().toString()

        gid?.let { headers["gid"] = it }
        uid?.let { headers["uid"] = it }
        token?.let { headers["token"] = it }
        headers["Content-Type"] = "application/json"
        headers["lang"] = lang
        headers["Accept-Language"] = lang
        headers["app-ver"] = "336"
        headers["platform"] = "ANDROID"
        headers["device"] = "APP"
        headers["session_id"] = sessionId
        headers["req_id"] = reqId

        return headers
    }
}
