/*
 * A view model for the onboarding screens. It loads the app config, requests an OTP, logs a user
 * in (including from a Google account), resolves an address for a map point, uploads a profile
 * image and fetches user info by phone number. Each operation runs in a coroutine and reports back
 * through LiveData: login results, OTP status, the resolved address, user info, and errors through
 * toastLiveData. Address lookup and login check connectivity first and post an error instead of
 * calling the repository when offline. The app config result is shared app-wide through
 * AppConfigHelper.appConfig and the call counts on CommonViewModel.
 */
package com.android.zero.onboard.viewmodels

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.zero.common.ApplicationContext
import com.android.zero.common.Resource
import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.AppConfigModel
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.android.zero.onboard.models.ErrorCallBackData
import com.android.zero.onboard.models.LoginTypes
import com.android.zero.onboard.models.LoginUserRequest
import com.android.zero.onboard.models.LoginUserResponse
import com.android.zero.viewmodels.CommonViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import app.aws.S3Uploader
import app.helpers.reportException
import app.net.gzip.BaseRemoteDataSource
import app.onboard.OnBoardRepo
import app.share.AppConfigHelper
import app.share.CommonUtils
import app.vaccination.states.GsonHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnBoardingViewModel constructor(
    application: Application,
    val onBoardRepo: OnBoardRepo,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : AndroidViewModel(application) {
    private val appConfigLiveData = MutableLiveData<Resource<AppConfigModel>>()
    private var userLocalImage: String? = null
    /**
     * Null until setAndUploadLocalImage reports a successful upload; it then holds the first media
     * item's loc path.
     */
    var userImageUploadPath: String? = null
    val loginUserLiveData = MutableLiveData<Resource<LoginUserResponse?>>()
    private val showErrorData = MutableLiveData<ErrorCallBackData?>()
    private val permissionLiveData = MutableLiveData<Boolean>()
    private var fetchAddress: MutableLiveData<GeocoderDataSet?> = MutableLiveData()
    val fetchAddressLiveData: LiveData<GeocoderDataSet?>
        get() = fetchAddress
    val locationPermissionLiveData: LiveData<Boolean>
        get() = permissionLiveData
    val toastLiveData: LiveData<ErrorCallBackData?>
        get() = showErrorData

    fun getLoginUserLiveData(): LiveData<Resource<LoginUserResponse?>> = loginUserLiveData

    /**
     * Launched on GlobalScope, so the fetch is not tied to this view model's lifetime. The config
     * is read on Dispatchers.IO and then applied on mainDispatcher. The runnable runs after that
     * step whether or not a response came back.
     */
    fun fetchAppConfig(runnable: Runnable) {
        try {
            GlobalScope.launch {
                var appConfigResponse: Resource<AppConfigModel>? = null
                withContext(Dispatchers.IO) {
                    appConfigResponse = onBoardRepo.fetchAppConfig()
                }

                withContext(mainDispatcher) {
                    if (appConfigResponse != null) {
                        appConfigLiveData.postValue(appConfigResponse)
                        val data = appConfigResponse?.data
                        // The icon list is only stored when a config was already loaded before
                        if (AppConfigHelper.appConfig != null) {
                            val iconList = data?.iconsListResponse
                            val preferences = ApplicationContext.context
                                .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                            preferences.edit()
                                .putString("icon_list", GsonHelper.toJson(iconList))
                                .apply()
                        }
                        // This assignment must stay after the icon-list check, because the check
                        // has to see the previous config. On a first load, appConfig is still
                        // null, so the icons are skipped and only then is the new config set. A
                        // null data value clears the stored config.
                        AppConfigHelper.appConfig = data
                        // Missing config or missing counts fall back to 0, so the counters are
                        // always reset after each non-null response.
                        val missCount =
                            AppConfigHelper.appConfig?.missCount?.toInt() ?: 0
                        val notiCount =
                            AppConfigHelper.appConfig?.notiCount?.toInt() ?: 0
                        CommonViewModel.updateMissCallCount(missCount)
                        CommonViewModel.updateNotificationCount(notiCount)
                    }
                    runnable.run()
                }
            }
        } catch (e: Exception) {
        }
    }

    private val _otpSent = MutableLiveData<Boolean>()
    val otpRequestStatus: LiveData<Boolean>
        get() = _otpSent

    /**
     * Any non-null response counts as the OTP being sent, and null posts false. postValue is used
     * because this runs on ioDispatcher.
     */
    fun generateOTP(phoneNumber: String, countryCode: String) {
        viewModelScope.launch(ioDispatcher) {
            val otpResponse = BaseRemoteDataSource.getOTP(
                phoneNumber,
                countryCode
            )
            if (otpResponse != null) {
                _otpSent.postValue(true)
            } else {
                _otpSent.postValue(false)
            }
        }
    }

    fun googleAccountFetched(account: GoogleSignInAccount) {
        // An account missing either the email or the ID token cannot be logged in. It is reported
        // with the no-internet error type and a generic message.
        if (account.email.isNullOrEmpty() || account.idToken.isNullOrEmpty()) {
            showErrorData.postValue(
                ErrorCallBackData(
                    errorType =
                    ErrorCallBackData.ErrorTypes.ERROR_NO_INTERNET_AVAILABLE,
                    data = "Something went wrong!",
                ),
            )
        } else {
            loginUser(LoginUserRequest(account = account, type = LoginTypes.GOOGLE))
        }
    }

    // Treats Wi-Fi, cellular and ethernet connections as usable
    private fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 23 and above read the transports of the active network's capabilities, while older
        // versions use the active NetworkInfo type. Both paths return false when there is no
        // active network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = manager.activeNetwork ?: return false
            val capabilities = manager.getNetworkCapabilities(activeNetwork) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            val activeNetworkInfo = manager.activeNetworkInfo ?: return false
            val type = activeNetworkInfo.type
            return type == ConnectivityManager.TYPE_MOBILE ||
                type == ConnectivityManager.TYPE_WIFI ||
                type == ConnectivityManager.TYPE_ETHERNET
        }
    }

    /**
     * Resolves latLng to an address. It first tries the repository's lookup by coordinates, and if
     * that gives null or throws, it falls back to the Google API lookup. The result is published
     * on fetchAddressLiveData; otherwise an ADDRESS_FETCHING_FAILED error is posted.
     */
    fun loadAddress(
        latLng: LatLng,
        place: Place?,
    ) {
        if (!isNetworkAvailable(getApplication<Application>())) {
            showErrorData.postValue(
                ErrorCallBackData(
                    errorType =
                    ErrorCallBackData.ErrorTypes.ERROR_NO_INTERNET_AVAILABLE,
                    data = "No Internet connect, try again",
                ),
            )
        } else {
            // Declared outside both withContext blocks so the IO block can write it and the main
            // block can read it. withContext suspends until the IO work finishes, so the read
            // always comes after both lookups.
            var address: GeocoderDataSet? = null
            viewModelScope.launch {
                withContext(ioDispatcher) {
                    val ctx = getApplication<Application>()
                    try {
                        address = onBoardRepo.getAddressFromLatLng(ctx, latLng)
                    } catch (e: Exception) {
                        // Exceptions are reported and turned into null, so a failed first lookup
                        // still reaches the fallback.
                        e.reportException()
                        address = null
                    }
                    if (null == address) {
                        try {
                            address = onBoardRepo.getAddressFromGoogleApi(latLng, ctx)
                        } catch (e: Exception) {
                            e.reportException()
                            address = null
                        }
                    }
                }

                withContext(mainDispatcher) {
                    if (null != address) {
                        // When a Place is given, its display name replaces both the display
                        // location and the complete address returned by the lookup.
                        place?.let {
                            address?.displayLocation = place.displayName
                            address?.completeAddress = place.displayName
                        }
                        // Set directly rather than posted, which relies on mainDispatcher running
                        // on the main thread.
                        fetchAddress.value = address
                    } else {
                        showErrorData.postValue(
                            ErrorCallBackData(
                                errorType =
                                ErrorCallBackData.ErrorTypes.ADDRESS_FETCHING_FAILED,
                                data = "Address fetching failed, try manually",
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Offline calls post the generic error and never reach the repository.
     */
    fun loginUser(loginUserRequest: LoginUserRequest) {
        if (!isNetworkAvailable(getApplication<Application>())) {
            showErrorData.postValue(
                ErrorCallBackData(
                    errorType =
                    ErrorCallBackData.ErrorTypes.ERROR_NO_INTERNET_AVAILABLE,
                    data = "Something went wrong!",
                ),
            )
        } else {
            // The loading state is set synchronously before the launch, so observers see it first.
            // Setting it directly requires the caller to be on the main thread.
            loginUserLiveData.value = Resource.loading(null)
            viewModelScope.launch {
                withContext(ioDispatcher) {
                    val loginUserResponse = onBoardRepo.loginUser(loginUserRequest)
                    // Whatever Resource the repository returns, success or error, is posted
                    // unchanged.
                    loginUserLiveData.postValue(loginUserResponse)
                }
            }
        }
    }

    /**
     * Only the first path is kept as userLocalImage, and an empty list throws at index 0. Each
     * path becomes a MediaItem whose type comes from CommonUtils.getFileType. The items are
     * uploaded starting at index 0.
     */
    fun setAndUploadLocalImage(userLocalImage: ArrayList<String>, block: (Pair<Boolean, Int?>) -> Unit) {
        this.userLocalImage = userLocalImage[0]

        val mediaList = ArrayList<StoryRequest.MediaItem>()
        userLocalImage.forEach {
            val displayableMediaItem = StoryRequest.MediaItem(
                del = false, id = null, loc = null,
                type = CommonUtils.getFileType(it),
                localPath = it, processedPath = null, storage = null
            )
            mediaList.add(displayableMediaItem)
        }
        viewModelScope.launch(Dispatchers.Main) {
            S3Uploader.uploadMediaItems(
                imagePaths = mediaList,
                index = 0,
                block = {
                    viewModelScope.launch {
                        Log.d("S3Uploader", "pair callback called: $it")
                        if (it.first) {
                            // Only the first item's location is kept, even when several images
                            // were uploaded. The path stays null unless something has filled in
                            // loc, since every item is created with loc = null.
                            val path = mediaList[0].loc?.path
                            userImageUploadPath = path
                            block(it)
                        } else {
                            block(it)
                        }
                    }
                }
            )
        }
    }

    fun updateAddressLiveData(geocoderDataSet: GeocoderDataSet) {
        // postValue lets callers on any thread set the address. Observers receive it later on the
        // main thread.
        fetchAddress.postValue(geocoderDataSet)
    }

    /**
     * source defaults to null. The lookup runs on ioDispatcher and the result is posted to
     * userInfo.
     */
    fun getUserInfo(phoneNumber: String, otp: String?, alreadyVerified: Boolean, source: String? = null) {
        viewModelScope.launch(ioDispatcher) {
            val userInfo = BaseRemoteDataSource.getUserInfo(
                phoneNumber,
                otp,
                source
            )
            // When the caller has already verified the number, a non-null result is marked
            // otpVerified before posting. A null result is posted as is.
            if (userInfo != null && alreadyVerified) {
                userInfo.otpVerified = true
            }
            _userInfo.postValue(userInfo)
        }
    }

    /**
     * Declared below getUserInfo, but property initializers run at construction, so the field
     * exists before any method can use it.
     */
    private val _userInfo = MutableLiveData<LoginCheckData?>()
    val userInfo: LiveData<LoginCheckData?>
        get() = _userInfo
}
