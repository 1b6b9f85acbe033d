/*
 * Runs the location step of onboarding and of later location changes. It checks location
 * permission, reads the fused provider's last known location and passes the coordinates to
 * OnBoardingViewModel.loadAddress for lookup. Results come back through observer and listener
 * objects that are given this activity. Without permission it opens LocationPickerFragment. If no
 * fix is found, it shows a retry screen, and when both the GPS and network providers are off it
 * also connects a GoogleApiClient to check location settings. Confirming saves
 * selectedGeocoderData locally, optionally updates the server, then either returns RESULT_OK to
 * the caller or restarts the task at HomeActivity.
 */
package com.android.zero.onboard.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.android.zero.HomeActivity
import com.android.zero.MainViewModel
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.UserDeviceSync
import com.android.zero.feed.data.models.PlaceType
import com.android.zero.feed.data.models.UserUpdateRequest
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.android.zero.onboard.models.ErrorCallBackData
import com.android.zero.onboard.models.StateItem
import com.android.zero.onboard.viewmodels.OnBoardingViewModel
import com.android.zero.profile.EditProfileViewModel
import com.android.zero.viewmodels.CommonViewModel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.widget.Autocomplete
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import app.ui.binding.ActionPanelBaseBinding
import app.helpers.reportException
import app.home2.AppUpdateSuccessListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.locationpicker.DeviceTokenUpdateListener
import app.locationpicker.DispatchRunnable
import app.locationpicker.ErrorObserver
import app.locationpicker.GuestLoginObserver
import app.locationpicker.LocationCanceledListener
import app.locationpicker.LocationFailureListener
import app.locationpicker.LocationObserver
import app.locationpicker.LocationPickerFragment
import app.locationpicker.LocationResolutionListener
import app.locationpicker.LocationSuccessListener
import app.locationpicker.SetupLogObserver
import logging.ActivityResultLogger
import app.models.LocationLevel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.share.CommonUtils
import share.LocationPermissions
import app.share.LocationUtils
import app.share.UserPrefs
import app.share.dpToPxSystem
import app.share.setGradientBackground
import app.share.setSafeClickListener
import app.share.commitFragment
import app.share.readAssetText
import app.ui2.ActionClickListener

/**
 * Acts as the click listener for the confirm, change, retry and self-search buttons, and as the
 * GoogleApiClient connection callback. MainScope delegation gives it a main-thread coroutine
 * scope.
 */
class CheckUserLocationActivity : BaseActivity(), CoroutineScope by MainScope(),
    View.OnClickListener,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    companion object {

        fun launch(activity: Activity, openFromSelectedLoc: Boolean) {
            val bundle = Bundle()
            bundle.putBoolean("no_location_filter", true)
            // Always true from launch(), so onCreate skips the token refresh, app config fetch and
            // device sync. Confirm then returns RESULT_OK instead of opening HomeActivity.
            bundle.putBoolean("request_from_outside", true)
            // Passing the selected location on is only honoured when a location is saved and its
            // selection level is neither SELF nor SUB_DISTRICT. When it is false, onCreate starts at
            // navigation step 1 and loads the IP-based location instead of restoring the saved one.
            bundle.putBoolean(
                "open_from_selected_loc",
                openFromSelectedLoc && CommonViewModel.getSelectionLocLevel() != null &&
                        CommonViewModel.getSelectionLocLevel() != LocationLevel.SELF.name &&
                        CommonViewModel.getSelectionLocLevel() != LocationLevel.SUB_DISTRICT.name
            )
            val intent = Intent(activity, CheckUserLocationActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

        /**
         * onRequestPermissionsResult and onActivityResult switch on these values, so each must
         * stay distinct for results to reach the right branch.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 102
        private const val REQUEST_ACTIVITY_AUTOCOMPLETE = 103
        private const val REQUEST_CHECK_SETTINGS = 104
    }

    /**
     * Only decides whether a permission result is also logged under the auto-clicked analytics
     * events.
     */
    var autoClickedPermission: Boolean = false
    /**
     * Refreshed in fetchLocation and onResume. When this and networkEnabled are both false,
     * fetchLocation starts the settings check instead of reading the last location.
     */
    var networkEnabled: Boolean = false
    var gpsEnabled: Boolean = false
    var fusedLocationClient: FusedLocationProviderClient? = null
    var locationRequest: LocationRequest? = null
    /**
     * Read only when confirm is clicked; a null value there leads to the failure event and the
     * error screen.
     */
    var selectedGeocoderData: GeocoderDataSet? = null
    var requestFromOutside = false
    var openFromSelectedLoc = false
    var isBusiness = false
    lateinit var binding: ActionPanelBaseBinding
    val mainViewModel: MainViewModel by viewModel()
    val onBoardingViewModel: OnBoardingViewModel by inject()
    val editProfileViewModel: EditProfileViewModel by viewModel()

    var googleApiClient: GoogleApiClient? = null

    /**
     * Defaults to true and can be overridden by the "update_data_on_server" extra. When false,
     * confirm saves the address only on the device.
     */
    var updateDataOnServer: Boolean = true

    val userDeviceSync: UserDeviceSync by inject()

    /**
     * Loaded from and saved to PERSIST_PREF under "location_deny_count", so it survives restarts.
     * At 2 or more on Android 11+, requestLocationPermission opens app settings.
     */
    var denyCount: Int = 0

    /**
     * Handles a location update by taking only the newest fix in the batch. It stores the
     * coordinates as strings in PERSIST_PREF, requests the address, then unregisters itself so one
     * result ends the updates. An empty batch shows the error screen.
     */
    private val callback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            Log.i("CheckLocationActivity", "onLocationResult")
            val locationList: List<Location?> = locationResult.locations
            if (locationList.isNotEmpty()) {
                // The result list runs oldest to newest, so the last index is the most recent fix.
                val location: Location? = locationList[locationList.size - 1]
                val latLong = LatLng(location?.latitude!!, location.longitude)
                Log.d("Address lat long = ", "$latLong")
                val prefs = getSharedPreferences("PERSIST_PREF", MODE_PRIVATE)
                prefs.edit()
                    .putString("current_latitude", "" + latLong.latitude)
                    .putString("current_longitude", "" + latLong.longitude)
                    .apply()
                onBoardingViewModel.loadAddress(latLong, null)
                fusedLocationClient?.removeLocationUpdates(this)
            } else {
                showLocationError()
            }
        }
    }
    var locationManager: LocationManager? = null
    /**
     * Set by showLocationError and never cleared in this class. Once any failure has occurred,
     * every later retry click is logged.
     */
    var locationFailed: Boolean = false
    var pendingAddress: String? = null

    /**
     * Extras are read before the layout so that flags like requestFromOutside already apply to the
     * first UI state and the first fetchLocation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.extras?.getBoolean("no_location_filter", false)
        // Any entry point that does not set this extra gets the full onboarding behaviour.
        requestFromOutside =
            intent?.extras?.getBoolean("request_from_outside", false) == true
        openFromSelectedLoc =
            intent?.extras?.getBoolean("open_from_selected_loc", false) == true
        isBusiness =
            intent?.extras?.getBoolean("IS_BUSINESS", false) == true
        intent?.extras?.let {
            updateDataOnServer = it.getBoolean("update_data_on_server", true)
        }
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_map_change_location)

        // Places must be initialized before Autocomplete results can be parsed in
        // onActivityResult; the guard skips re-initialising when it is already set up.
        if (!Places.isInitialized()) {
            Places.initializeWithNewPlacesApiEnabled(applicationContext, getString(R.string.google_maps_key))
        }

        // Only the onboarding entry refreshes the messaging token, fetches app config and forces a
        // device sync. GuestLoginObserver then reacts to the onboarding user data.
        if (!requestFromOutside) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                DeviceTokenUpdateListener(
                    this
                )
            )

            onBoardingViewModel.fetchAppConfig(DispatchRunnable.FIRST)

            userDeviceSync.syncUserDeviceDetails(this, forceOnBoard = true)

            userDeviceSync.onBoardUserLiveData.observe(
                this,
                GuestLoginObserver(this)
            )
        }
        binding.retryLocation.setGradientBackground(R.color.purple_primary,
            dpToPxSystem(32f),
            0,
            0
        )
        binding.footerGroup.visibility = View.GONE

        val prefs = getSharedPreferences("PERSIST_PREF", MODE_PRIVATE)
        denyCount = prefs.getInt("location_deny_count", 0)

        // Starts on the permission-required screen. fetchLocation below replaces it straight away
        // when permission is already granted.
        binding.subtitleText.text = getString(R.string.loc_per_required_des)
        binding.contentGroup.visibility = View.VISIBLE
        binding.closeIcon.visibility = View.GONE
        binding.headingText.text = getString(R.string.where_do_you_live)
        binding.footerGroup.visibility = View.VISIBLE
        binding.retryLocation.text = getString(R.string.find_my_location)

        // fetchLocation uses both locationManager and fusedLocationClient, so they must be
        // assigned before the call.
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        fetchLocation()

        // The observers are attached after fetchLocation. LiveData holds its latest value and
        // delivers it once the activity starts, so an address posted meanwhile still reaches
        // LocationObserver.
        onBoardingViewModel.fetchAddressLiveData.observe(
            this,
            LocationObserver(this)
        )
        onBoardingViewModel.toastLiveData.observe(
            this,
            ErrorObserver(this)
        )
        mainViewModel.ipLocationResult.observe(
            this,
            SetupLogObserver
        )

        binding.confirmLocation.setSafeClickListener(this
        )

        binding.changeLocation.setSafeClickListener(this)

        binding.retryLocation.setOnClickListener(this)
        binding.selfSearch.setSafeClickListener(this)
        binding.useCurrentLocation.setSafeClickListener(ActionClickListener(this, 1)
        )

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Used only to build the LocationSettingsRequest in onConnected, which asks whether
        // settings allow balanced-power updates.
        locationRequest = LocationRequest()
        locationRequest?.setInterval(6000)
        locationRequest?.setFastestInterval((10 * 1000).toLong())
        locationRequest?.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        networkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        val model = mainViewModel

        val isChangeLocation = openFromSelectedLoc
        try {
            // Loads the bundled place list as StateItem entries. The full list goes to allStates,
            // and only entries whose ty equals PlaceType.STATE.toString() go to suggestedStates.
            val jsonString = ApplicationContext.context.readAssetText("PlaceWithLatLng.json")
            val jsonObject = GsonBuilder().create()
            val places =jsonObject.fromJson(
                jsonString, Array<StateItem>::class.java
            ).asList()
            model.allStates.value = places

            val suggestions = ArrayList(places.filter { it.ty == PlaceType.STATE.toString() })
            model.suggestedStates.postValue(suggestions)

            // A new selection starts at navigation step 1, while the change flow restores the
            // saved location.
            if (!isChangeLocation) {
                model.navigationStep.postValue(1)
            } else {
                model.restoreSavedLocation()
            }
        } catch (e: Exception) {
            e.reportException()
        }

        // The IP-based location is only needed when no saved location is being restored.
        if (!openFromSelectedLoc) {
            mainViewModel.loadIpLocationData()
        }

        val context = ApplicationContext.context
        val appPrefs = context.getSharedPreferences("PERSIST_PREF", MODE_PRIVATE)

        // The flag is read, then commit writes false synchronously, so the first-open event is
        // logged only once while the stored preference exists.
        val firstTime = appPrefs.getBoolean("first_open_app_loc_page", true)

        appPrefs.edit().putBoolean("first_open_app_loc_page", false).commit()
        if (firstTime) {
            analytics.logEvent("first_open_app_loc_page")
        }
    }

    /**
     * Either fine or coarse permission is enough to proceed; without either it falls back to
     * manual search.
     */
    fun fetchLocation() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Switches to the searching state: the content group is hidden and the close icon
            // shown while a result is awaited.
            binding.contentGroup.visibility = View.GONE
            binding.closeIcon.visibility = View.VISIBLE
            binding.subtitleText.text = getString(R.string.looking_for_location)
            binding.footerGroup.visibility = View.GONE

            gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
            networkEnabled =
                locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false

            val criteria = Criteria()
            val bestProvider = locationManager?.getBestProvider(criteria, true).toString()
            locationManager?.getLastKnownLocation(bestProvider)
            CommonUtils.logDebug(
                "CheckLocationActivity",
                "Gps or network problem gps: $gpsEnabled network: $networkEnabled"
            )
            // With both providers off, no last location is requested. A settings check starts
            // instead, and the error screen appears immediately so the user can retry.
            if (!gpsEnabled && !networkEnabled) {

                // Any earlier client is disconnected before being replaced, so repeated calls
                // leave only the newest client connected.
                synchronized(this) {
                    googleApiClient?.disconnect()
                    val builder = GoogleApiClient.Builder(this)
                    builder.addConnectionCallbacks(this)
                    builder.addOnConnectionFailedListener(this)
                    builder.addApi(LocationServices.API)
                    googleApiClient = builder.build()
                    googleApiClient!!.connect()
                }

                showLocationError()
            } else {
                CommonUtils.logDebug("CheckLocationActivity", "location requested")


                // lastLocation returns the cached fix without starting updates. Its success,
                // failure and cancel outcomes each go to a listener holding this activity.
                val locationResult = fusedLocationClient?.lastLocation
                locationResult?.addOnSuccessListener(
                    LocationSuccessListener(this)
                )
                    ?.addOnFailureListener(
                        LocationFailureListener(this)
                    )?.addOnCanceledListener(LocationCanceledListener(this))
            }
        } else {
            showLocationSearch()
        }
    }

    /**
     * Applies the same storage and address lookup as the update callback to one location. A null
     * location, which lastLocation gives when no fix is cached, shows the error screen.
     */
    fun handleLocation(location: Location?) {
        if (location != null) {
            val latLong = LatLng(location.latitude, location.longitude)
            Log.d("Address lat long = ", "$latLong")
            val prefs = getSharedPreferences("PERSIST_PREF", MODE_PRIVATE)
            prefs.edit().putString("current_latitude", "" + latLong.latitude)
                .putString("current_longitude", "" + latLong.longitude).apply()
            onBoardingViewModel.loadAddress(latLong, null)
        } else {
            showLocationError()
        }
    }

    /**
     * Puts the picker over the whole content area. isChangingLocation mirrors requestFromOutside,
     * so the picker knows whether this is onboarding or a change.
     */
    fun showLocationSearch() {
        val fragment = LocationPickerFragment().apply {
            isChangingLocation = requestFromOutside
        }
        supportFragmentManager.commitFragment(
            fragment, android.R.id.content, true, false, 0, 0
        )
    }

    /**
     * Turns the retry button into a "retry" action and records the failure for analytics. The
     * no-internet variant only swaps the subtitle text.
     */
    fun showLocationError(errorData: ErrorCallBackData? = null) {
        locationFailed = true
        binding.contentGroup.visibility = View.VISIBLE
        binding.closeIcon.visibility = View.GONE
        binding.subtitleText.text = getString(R.string.location_fetch_failed)
        binding.headingText.text = getString(R.string.location_fetch_failed_title)
        binding.footerGroup.visibility = View.VISIBLE
        binding.retryLocation.text = getString(R.string.retry)
        if (errorData?.errorType == ErrorCallBackData.ErrorTypes.ERROR_NO_INTERNET_AVAILABLE) {
            binding.contentGroup.visibility = View.VISIBLE
            binding.closeIcon.visibility = View.GONE
            binding.subtitleText.text = getString(R.string.chg_location_des)
        }
    }

    /**
     * Example: denyCount 0 asks for permission; each denial raises it, and after two denials on
     * Android 11+ the next tap opens this app's settings page with a toast. Below Android 11 the
     * permission request is repeated however many times it was denied.
     */
    fun requestLocationPermission() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            ||
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fetchLocation()
        } else {
            // After repeated denials on Android 11+, the system no longer shows the dialog
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && denyCount >= 2) {
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
                Toast.makeText(
                    this,
                    getString(R.string.loc_per_required_title),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    LocationPermissions.permissions,
                    LOCATION_PERMISSION_REQUEST_CODE
                )
            }
        }
    }

    /**
     * For the settings check, OK retries fetchLocation now that providers may be on, cancel falls
     * back to manual search, and other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CHECK_SETTINGS -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        fetchLocation()
                    }
                    Activity.RESULT_CANCELED -> {
                        showLocationSearch()
                    }
                    else -> {
                    }
                }
            }
            REQUEST_ACTIVITY_AUTOCOMPLETE -> {
                // Shown again whatever the autocomplete result was, including a cancel.
                binding.useCurrentLocation.visibility = View.VISIBLE
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        //remove location pin fragment
                        if (mainViewModel.hasLocationPending.value == true)
                            supportFragmentManager.popBackStack()
                        ActivityResultLogger.logActivityResult(
                            REQUEST_ACTIVITY_AUTOCOMPLETE,
                            resultCode,
                            data,
                            null,
                            analytics
                        )
                        data?.let {
                            val place = Autocomplete.getPlaceFromIntent(it)
                            // Passing the Place along with its coordinates lets loadAddress use
                            // the picked place, not only the raw position.
                            val latLong = place.location!!
                            onBoardingViewModel.loadAddress(
                                LatLng(latLong.latitude, latLong.longitude), place
                            )
                            if (!requestFromOutside) {
                                analytics.logEvent("onb_loc_self")
                            } else {
                                analytics.logEvent("loc_self")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Confirm marks the address as self-selected and saves it both as the address and as the
     * location fields, then optionally updates the server profile.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.confirm_location -> {
                selectedGeocoderData?.let {
                    it.geoLocation?.localitySelectionLevel = LocationLevel.SELF.toString()
                    UserPrefs.saveAddress(this, it)
                    UserPrefs.saveLocation(
                        ApplicationContext.context,
                        it.completeAddress,
                        it.displayLocation,
                        it.latLong,
                        it.placeID,
                    )

                    if (updateDataOnServer) {
                        val userData = UserUpdateRequest(
                            location = it,
                            geoLocation = it.geoLocation
                        )
                        editProfileViewModel.updateProfileData(userData, true)
                    }

                    // A caller-launched change just returns RESULT_OK. Onboarding starts
                    // HomeActivity with CLEAR_TASK and NEW_TASK, so the onboarding screens are
                    // removed from the back stack.
                    if (requestFromOutside) {
                        analytics.logEventWithAction(
                            "location_changed",
                            "confirm"
                        )
                        setResult(Activity.RESULT_OK)
                    } else {
                        val intent =
                            Intent(this@CheckUserLocationActivity, HomeActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        setResult(Activity.RESULT_OK)
                        analytics.logEventWithAction(
                            "onb_loc_confirmed",
                            "confirm"
                        )
                    }
                    finish()
                } ?: run {
                    // Without lookup data, only the onboarding flow logs the failure; both flows
                    // show the error screen.
                    if (!requestFromOutside) {
                        analytics.logEventWithAction(
                            "onb_loc_failed",
                            "failed"
                        )
                    }
                    showLocationError()
                }
            }
            R.id.change_location -> {
                showLocationSearch()
            }
            R.id.retry_location -> {
                // The permission path runs first, whether it fetches, asks or opens settings. The
                // retry event is logged only when an earlier failure was recorded.
                requestLocationPermission()
                if (locationFailed) {
                    if (!requestFromOutside) {
                        analytics.logEvent("onb_loc_retry")
                    } else {
                        analytics.logEvent("loc_retry")
                    }
                }
            }
            R.id.selfSearch -> {
                showLocationSearch()
            }
        }
    }

    /**
     * Runs after the connection started in fetchLocation. setAlwaysShow(true) makes the settings
     * check always offer the enable dialog, and the outcome goes to the success and resolution
     * listeners.
     */
    override fun onConnected(p0: Bundle?) {
        Log.d("CheckLocationActivity", "onConnected: $p0")
        if (googleApiClient != null && googleApiClient!!.isConnected) {
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest!!)
            builder.setAlwaysShow(true)
            val client = LocationServices.getSettingsClient(this)
            val task1 = client.checkLocationSettings(builder.build())

            task1.addOnSuccessListener(
                AppUpdateSuccessListener(
                    this,
                    1
                )
            )
            task1.addOnFailureListener(
                LocationResolutionListener(this)
            )
        }
    }

    /**
     * Only logs; the error screen that fetchLocation already showed remains for the user to retry.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        CommonUtils.logDebug(
            "CheckLocationActivity",
            "onConnectionFailed: ${connectionResult.errorMessage}"
        )
    }

    override fun onConnectionSuspended(p0: Int) {
        Log.i("CheckLocationActivity", "onConnectionSuspended: $p0")
    }

    /**
     * Only grantResults[0] is checked, so the outcome follows the first entry of
     * LocationPermissions.permissions.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A pending location fragment is popped first, so the fetch result appears on
                    // this screen instead of under the picker.
                    if (mainViewModel.hasLocationPending.value == true)
                        supportFragmentManager.popBackStack()
                    CommonUtils.logDebug("CheckLocationActivity", "location permission granted")
                    fetchLocation()
                    if (autoClickedPermission) {
                        analytics.logEventWithAction(
                            "auto_clicked_loc_per_granted",
                            LocationUtils.isGpsEnabled().toString()
                        )
                    }
                } else {
                    // An empty result, as when the request is interrupted, is counted as a denial
                    // too. The count is saved at once so the Android 11+ settings redirect still
                    // applies after a restart.
                    denyCount++
                    val prefs = getSharedPreferences("PERSIST_PREF", MODE_PRIVATE)
                    prefs.edit().putInt("location_deny_count", denyCount).apply()
                    CommonUtils.logDebug("CheckLocationActivity", "location permission denied")
                    if (autoClickedPermission) {
                        analytics.logEventWithAction(
                            "auto_clicked_loc_per_denied",
                            LocationUtils.isGpsEnabled().toString()
                        )
                    }
                }
                return
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Refreshes provider state, since the user may have switched GPS or network location in
        // system settings while the activity was paused.
        gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        networkEnabled =
            locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
    }

    override fun onDestroy() {
        // Releases the connection made in fetchLocation; nothing happens if no client was created.
        googleApiClient?.disconnect()
        super.onDestroy()
    }
}
