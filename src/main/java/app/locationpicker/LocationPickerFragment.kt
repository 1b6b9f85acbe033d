package app.locationpicker

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.models.LocationLevel
import app.share.UserPrefs
import app.share.setSafeClickListener
import app.ui.base.BaseFragment
import app.ui.binding.DetailsBinding
import com.android.zero.HomeActivity
import com.android.zero.MainViewModel
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.FilterItem
import com.android.zero.feed.data.models.PlaceType
import com.android.zero.feed.data.models.UserUpdateRequest
import com.android.zero.feed.data.models.geocode.Place
import com.android.zero.onboard.models.StateItem
import com.android.zero.onboard.ui.CheckUserLocationActivity
import com.android.zero.profile.EditProfileViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.adapters.FilterAdapter
import java.util.Locale

/**
 * Manual location picker shown over CheckUserLocationActivity: state, then district, then
 * sub-district. The step comes from mainViewModel.navigationStep (see ScreenStepObserver); the
 * chip clicks are handled by StateFilterHandler, DistrictFilterHandler and
 * SubDistrictFilterHandler, which fill mainViewModel.geocodeData until submitLocation saves it.
 */
class LocationPickerFragment : BaseFragment() {

    companion object {
        /** navigationStep of the first screen, the state list. */
        const val INITIAL_STATE = 1
    }

    lateinit var binding: DetailsBinding

    /** Shared with the host activity, which loads the place list and posts the first step. */
    val mainViewModel: MainViewModel by activityViewModel()
    val editProfileViewModel: EditProfileViewModel by activityViewModel()

    /** True when opened to change an existing location rather than during onboarding. */
    var isChangingLocation: Boolean = false

    /** 1 after a state, 2 after a district, 3 after a sub-district was chosen. */
    var selectionCount: Int = 0

    /** Back presses since the last selection; every selection resets it. */
    var backPressCount: Int = 0

    var statesAdapter: FilterAdapter? = null
    var itemDecoration: RecyclerView.ItemDecoration? = null

    /** The list instance the current adapter shows. */
    val filterItems = ArrayList<FilterItem>()

    /** 0 English only, 1 native only, 2 both names, 3 both names with a generic prompt. */
    var langPage: Int = 2

    /** Resources in the header language set by updateHeader. */
    lateinit var currentResources: Resources

    @JvmField
    var textToSpeech: TextToSpeech? = null

    /** Speech rate and pitch given to the engine by SpeechInitListener. */
    @JvmField
    var fontScale: Float = 1.0f

    @JvmField
    var scale: Float = 1.0f

    override fun getFragmentName(): String = "LocationPickerFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_location_picker, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentResources = createLocaleResources(UserPrefs.getLanguage(requireContext()))
        // The activity pops this picker when a location fix arrives while it is shown.
        mainViewModel.hasLocationPending.value = true
        textToSpeech = TextToSpeech(requireContext(), SpeechInitListener(this))

        binding.autoFind.setSafeClickListener {
            (activity as? CheckUserLocationActivity)?.let {
                it.autoClickedPermission = true
                it.requestLocationPermission()
            }
        }
        binding.backButton.setOnClickListener { goBack() }
        binding.speakerIcon.setOnClickListener {
            textToSpeech?.speak(binding.dummyText.text, TextToSpeech.QUEUE_FLUSH, null, "location_picker")
        }

        mainViewModel.isLoading.observe(viewLifecycleOwner, ProgressBarObserver(this))
        mainViewModel.statesResult.observe(viewLifecycleOwner, ResourceStatusObserver(this))
        // The IP lookup can replace the suggestions while the state list is on screen.
        mainViewModel.suggestedStates.observe(viewLifecycleOwner) {
            if (mainViewModel.navigationStep.value == INITIAL_STATE) populateStatesWithLanguage()
        }
        mainViewModel.navigationStep.observe(viewLifecycleOwner, ScreenStepObserver(this))
    }

    override fun onDestroyView() {
        mainViewModel.hasLocationPending.value = false
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null
        super.onDestroyView()
    }

    /** Steps back one list; on the first list the picker is closed. */
    fun goBack() {
        backPressCount++
        val step = mainViewModel.navigationStep.value ?: INITIAL_STATE
        if (step > INITIAL_STATE) {
            mainViewModel.navigationStep.value = step - 1
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onBackPressed(): Boolean {
        val step = mainViewModel.navigationStep.value ?: INITIAL_STATE
        if (step > INITIAL_STATE) {
            goBack()
            return true
        }
        return false
    }

    fun createLocaleResources(lang: String): Resources {
        val conf = Configuration(resources.configuration)
        conf.setLocale(Locale(lang))
        return requireContext().createConfigurationContext(conf).resources
    }

    /** Header texts follow languageCode; English shows English only, others both languages. */
    fun updateHeader(languageCode: String) {
        currentResources = createLocaleResources(languageCode)
        langPage = if (languageCode == "en") 0 else 2
    }

    /** Step 1: the suggested states. */
    fun populateStatesWithLanguage() {
        showList(mainViewModel.suggestedStates.value, StateFilterHandler(this))
    }

    /** Step 2: the districts of the chosen state. */
    fun populateStates() {
        showList(mainViewModel.districtStates.value, DistrictFilterHandler(this))
    }

    private fun showList(places: List<StateItem>?, onClick: (FilterItem, Int) -> Unit) {
        binding.quickStates.visibility = View.VISIBLE
        filterItems.clear()
        places?.forEach {
            filterItems.add(FilterItem(it.id, it.name, it.placeNameInNative, false, null, null, it.ty))
        }
        statesAdapter = FilterAdapter(requireContext(), filterItems, langPage, onClick)
        binding.quickStates.adapter = statesAdapter
    }

    /** A state was chosen: its districts are loaded, which moves to step 2. */
    fun selectFilter(filterItem: FilterItem) {
        applyFilterToGeoLocation(filterItem)
        mainViewModel.selectedStateFilter = filterItem
        selectionCount = 1
        backPressCount = 0
        mainViewModel.geocodeData.state = filterItem.filterName
        mainViewModel.allStates.value?.forEach {
            if (it.id == filterItem.filterId) {
                mainViewModel.geocodeData.setLatLong(doubleArrayOf(it.lat, it.lng))
                mainViewModel.geocodeData.coordinates = doubleArrayOf(it.lat, it.lng)
            }
        }
        binding.selectedState.visibility = View.VISIBLE
        binding.selectedState.text = "${filterItem.filterName}\n(${filterItem.filterNameNative})"
        if (isChangingLocation) {
            eventTracker.logEvent("state_selected")
        } else {
            eventTracker.logEvent("onb_state_selected")
        }
        mainViewModel.loadDistricts(filterItem.filterId)
    }

    /**
     * Puts the chosen place into geoLocation at the level of its type and drops the levels below
     * it.
     */
    fun applyFilterToGeoLocation(filterItem: FilterItem) {
        val data = mainViewModel.geocodeData
        val geoLocation = data.geoLocation ?: com.android.zero.feed.data.models.geocode.GeoLocation()
        val place = Place(filterItem.filterId, filterItem.filterName, filterItem.filterNameNative)
        when (filterItem.ty) {
            PlaceType.DISTRICT.toString() -> {
                geoLocation.district = place
                geoLocation.subDistrict = null
                geoLocation.localitySelectionLevel = LocationLevel.DISTRICT.toString()
            }
            PlaceType.SUB_DISTRICT.toString() -> {
                geoLocation.subDistrict = place
                geoLocation.localitySelectionLevel = LocationLevel.SUB_DISTRICT.toString()
            }
            else -> {
                geoLocation.state = place
                geoLocation.suggestedState = null
                geoLocation.district = null
                geoLocation.subDistrict = null
                geoLocation.localitySelectionLevel = LocationLevel.STATE.toString()
            }
        }
        data.geoLocation = geoLocation
    }

    /** Saves the picked location as the user's address and leaves the location screen. */
    fun submitLocation() {
        val data = mainViewModel.geocodeData
        data.completeAddress = data.generateCompleteAddress(true)
        data.displayLocation = data.generateDisplayAddress(true)
        UserPrefs.saveAddress(ApplicationContext.context, data)
        UserPrefs.saveLocation(
            ApplicationContext.context,
            data.completeAddress,
            data.displayLocation,
            data.latLong,
            data.placeID,
        )
        editProfileViewModel.updateProfileData(
            UserUpdateRequest(location = data, geoLocation = data.geoLocation),
            true
        )
        val host = activity ?: return
        if (isChangingLocation) {
            eventTracker.logEvent("location_changed")
        } else {
            eventTracker.logEvent("onb_loc_confirmed")
            val intent = Intent(host, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        host.setResult(Activity.RESULT_OK)
        host.finish()
    }
}
