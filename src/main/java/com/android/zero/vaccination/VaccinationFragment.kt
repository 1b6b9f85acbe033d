/*
 * Drives a vaccination-preference form: it fills state and district spinners and vaccine radio
 * buttons, restores the last saved UserOperator into the fields, validates them, and saves them
 * through UserPreferenceForVaccine and registerVaccination. Auto-booking first saves details and
 * then reads the secure setting that lists enabled notification listeners. If this app's package
 * is listed, it opens BookVaccinationActivity; otherwise it sets viewModel.isVaccinated to true,
 * which reaches the VaccinationPermissionObserver registered in onViewCreated. selectedState,
 * selectedDistrict and searchByState are shared state: loadDistricts writes the first two, the
 * spinner listeners are handed this fragment, and validateInputs and saveDetails read all three.
 * District lists come from StatesLoader.districtCache, which onViewCreated fills from an asset
 * when the cache is empty.
 */
package com.android.zero.vaccination

import android.content.ComponentName
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.profile.registerVaccination
import app.ui.base.BaseFragment
import com.android.zero.BookVaccinationActivity
import com.android.zero.R
import app.ui.binding.FragmentVaccinationBinding
import com.android.zero.feed.data.models.Vaccine
import com.android.zero.profile.VaccinationBoolViewModel
import com.android.zero.vaccination.data.AvailableDistricts
import com.android.zero.vaccination.data.AvailableStates
import com.android.zero.vaccination.data.District
import com.android.zero.vaccination.data.State
import com.android.zero.vaccination.data.UserOperator
import com.android.zero.vaccination.data.UserPreferenceForVaccine
import com.android.zero.web.WebActivity
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import extensions.isTrue
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import app.vaccination.listeners.DistrictSelectionListener
import app.vaccination.listeners.VaccinationPermissionObserver
import app.vaccination.listeners.VaccinationStateListener
import app.permission.DeepLinkHandler
import org.koin.android.ext.android.inject
import app.vaccination.states.StatesLoader
import app.share.AppConfigHelper
import app.share.shareApp
import app.share.UserPrefs
import app.share.setSafeClickListener
import app.share.dpToPx
import app.share.hideView
import app.share.makeVisible

/**
 * Implements View.OnClickListener so every button registered in onViewCreated routes through
 * onClick, which dispatches on the view id.
 */
class VaccinationFragment : BaseFragment(R.layout.fragment_vaccination), View.OnClickListener {

    val binding by viewBinding(FragmentVaccinationBinding::bind)
    /**
     * Resolved through Koin; startAutoBook writes its isVaccinated value, and its viewModelScope
     * runs registerVaccination.
     */
    private val viewModel by inject<VaccinationBoolViewModel>()

    /**
     * Captured once when the fragment is constructed; when null, the state spinner holds only its
     * prompt and index lookups fall back to defaults.
     */
    val availableStates: AvailableStates? = StatesLoader.states

    private var selectedState: State? = null
    /**
     * Null means no district is chosen, which validateInputs rejects in state mode.
     */
    var selectedDistrict: District? = null

    /**
     * Restored in onViewCreated and replaced by saveDetails on every valid save.
     */
    private var userOperator: UserOperator? = null
    /**
     * True selects state and district search, false selects pin search; it decides which field
     * validateInputs checks and whether saveDetails stores a district or a pin.
     */
    private var searchByState = true

    /**
     * Appends one radio button to radioVaccineName; a null vaccine yields the any-vaccine option,
     * which onViewCreated adds first so that it sits at index 0.
     */
    private fun addVaccineOption(vaccine: Vaccine?) {
        val layout = binding.radioVaccineName
        val radioSource = AppCompatRadioButton(context)
        radioSource.text = vaccine?.name ?: activity?.getString(R.string.any_vaccine)
        // The state array and the color array pair by position: black when disabled, the blue bar
        // color when enabled.
        radioSource.buttonTintList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(
                Color.BLACK,
                ContextCompat.getColor(radioSource.context, R.color.blue_bar)
            )
        )
        radioSource.setPadding(0, 0, radioSource.dpToPx(8f), 0)
        radioSource.invalidate()

        layout.addView(radioSource)
    }

    /**
     * On a validation failure it only shows the message; on success it saves the details before
     * the notification-listener check, so preferences persist even when booking cannot start.
     */
    private fun startAutoBook() {
        val fieldsValidity = validateInputs()

        if (!fieldsValidity.first) {
            Toast.makeText(activity, fieldsValidity.second, Toast.LENGTH_LONG).show()
        } else {
            saveDetails()

            val context = viewModel.application

            // Checks whether this app is among the enabled notification listeners
            val packageName = context.packageName
            // The value is a colon-separated list of flattened component names; a null or empty
            // value leaves found false.
            val flat = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            var found = false
            if (!TextUtils.isEmpty(flat)) {
                // dropLastWhile removes empty strings left by a trailing colon, for example "a:b:"
                // splits into two names rather than three.
                val names = flat.orEmpty().split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (name in names) {
                    // Entries that do not parse give null and are skipped; only the package part
                    // is compared, so any listener component of this package counts.
                    val cn = ComponentName.unflattenFromString(name)
                    if (cn != null) {
                        if (TextUtils.equals(packageName, cn.packageName)) {
                            found = true; break
                        }
                    }
                }
            }

            if (found) {
                val servicePageIntent = Intent(
                    Intent.ACTION_VIEW,
                    "https://vaccine-booking.example/autobook-vaccine?debug=false".toUri(),
                    context, BookVaccinationActivity::class.java
                ).apply {
                    // Needed because the start goes through the application context rather than an
                    // activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(servicePageIntent)
            } else {
                // Without listener access, no booking screen opens; the observer registered in
                // onViewCreated reacts to this value instead.
                viewModel.isVaccinated.value = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Clears both slot flags on every resume; the check only avoids writing when both are
        // already false.
        if (UserPreferenceForVaccine.slotAvailable || UserPreferenceForVaccine.slotBooked) {
            UserPreferenceForVaccine.slotAvailable = false
            UserPreferenceForVaccine.slotBooked = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tutorialToRegister.setSafeClickListener(listener = this
        )
        binding.cowinRegister.setSafeClickListener(listener = this
        )
        binding.registerForAlert.setSafeClickListener(listener = this
        )
        binding.autoBook.setSafeClickListener(listener = this
        )
        binding.autoBookStatic.setSafeClickListener(listener = this
        )
        binding.vaccineShare.setSafeClickListener(listener = this
        )
        viewModel.isVaccinated.observe(viewLifecycleOwner, VaccinationPermissionObserver(this))

        // Clearing first prevents duplicate buttons when the view is recreated, and adding the
        // null option first makes index 0 the any-vaccine choice.
        binding.radioVaccineName.removeAllViews()
        addVaccineOption(null)
        for (vaccine in UserPreferenceForVaccine.availableVaccines) {
            addVaccineOption(vaccine)
        }

        userOperator = UserPreferenceForVaccine.getVaccineUserOperator(requireContext())

        binding.selectState.let { regionSpinner ->
            val regionList = arrayListOf<String?>(regionSpinner.context.getString(R.string.select_your_state))
            regionList.addAll(availableStates?.states?.map { it.stateName } ?: emptyList())

            // The adapter is set only when absent; the list's first entry is a prompt, so spinner
            // position p maps to states index p - 1.
            if (regionSpinner.adapter == null) {
                regionSpinner.adapter = ArrayAdapter(
                    requireContext(), android.R.layout.simple_spinner_dropdown_item, regionList
                )
            }
            regionSpinner.onItemSelectedListener = VaccinationStateListener(this@VaccinationFragment)
        }

        // Starts in state mode; the restore block below may switch to pin mode.
        setSearchByState(true)
        binding.typePin.setSafeClickListener(listener = View.OnClickListener { setSearchByState(false) }
        )
        binding.typeState.setSafeClickListener(listener = View.OnClickListener { setSearchByState(true) }
        )

        (binding.radioVaccineName.getChildAt(0) as RadioButton).isChecked = true
        (binding.doseCount.getChildAt(1) as RadioButton).isChecked = true
        // The footer auto-book button stays hidden unless saved preferences exist; the end of the
        // restore block shows it.
        binding.autoBookStatic.visibility = View.GONE

        userOperator?.let {
            binding.apply {
                userName.setText(it.name)
                mobile.setText(it.userPhone)
                // A saved pin switches to pin mode; without one, the pin field is hidden.
                if (it.userPin != null) {
                    setSearchByState(false)
                    pinCode.setText(it.userPin)
                } else {
                    pinCode.hideView()
                }
                age18.isChecked = it.minAge == 18
                age45.isChecked = it.minAge == 45
                doseOne.isChecked = it.isDoseOne
                doseTwo.isChecked = !it.isDoseOne
                // A saved district wins over a saved pin, because this setSearchByState(true) runs
                // after the pin branch.
                it.district?.let { districtValue ->
                    setSearchByState(true)

                    val stateId = districtValue.stateCode
                    val districtId = districtValue.id

                    // The +1 skips the prompt; a missing state gives indexOfFirst -1 and selects
                    // position 0, the prompt, while a null availableStates selects position 1.
                    selectState.setSelection((availableStates?.states?.indexOfFirst { it.stateId == stateId } ?: 0) + 1)
                    loadDistricts(stateId)
                    // Waits 500 ms before selecting the saved district; it selects nothing if the
                    // district is not in StatesLoader.districtCache at that moment.
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(500)
                        binding.selectCity.let { stateSpinner ->
                            val district =
                                StatesLoader.districtCache[stateId]?.firstOrNull { it.id == districtId }

                            district?.let {
                                // The +1 again skips the prompt; for example, a district at cache
                                // index 2 selects position 3.
                                stateSpinner.setSelection(
                                    (StatesLoader.districtCache[stateId]?.indexOfFirst { it.id == districtId }
                                        ?: 0) + 1
                                )
                            }
                        }
                    }
                    // Assigned after loadDistricts, which would otherwise leave selectedDistrict
                    // set to the first district of the state.
                    selectedDistrict = it.district
                } ?: run {
                    // With no saved district, both spinners are hidden.
                    selectCity.hideView()
                    selectState.hideView()
                }
                // Walks the vaccine buttons until one ends up checked: with a saved vaccine, the
                // button whose text equals its name; with none, the first button, the any-vaccine
                // option. Buttons before the match are unchecked.
                var index = 0
                while (index < radioVaccineName.childCount) {
                    val selected = radioVaccineName.getChildAt(index)
                    if (selected is RadioButton) {
                        selected.isChecked =
                            it.preferredVaccine?.let { vaccine ->
                                selected.text == vaccine.name
                            } ?: run {
                                true
                            }
                    }
                    if ((radioVaccineName.getChildAt(index) as RadioButton).isChecked) {
                        break
                    }
                    index++
                }
                // Checks the saved vaccine type once per child of the group
                index = 0
                // getChildAt returns null for an out-of-range index, such as -1 when no type was
                // checked at save time, and the ?. call then checks nothing.
                while (index < radioVaccineType.childCount) {
                    (radioVaccineType.getChildAt(it.preferredVaccineType) as RadioButton?)?.isChecked = true
                    index++
                }
                disableAlertsButton.isChecked = it.disableAlerts
                // Shown only here, so the footer button appears just when saved preferences were
                // restored.
                autoBookStatic.visibility = View.VISIBLE
            }
        }

        // Each configured text replaces the layout default only when it is non-empty; a null
        // config or null field leaves the default in place.
        AppConfigHelper.getVaccineData()?.infoText?.let { text ->
            if (text.isNotEmpty()) {
                binding.backendInfoText.text = text
            }
        }

        AppConfigHelper.getVaccineData()?.subHeading1?.let { text ->
            if (text.isNotEmpty()) {
                binding.subHeading1.text = text
            }
        }

        AppConfigHelper.getVaccineData()?.subHeading2?.let { text ->
            if (text.isNotEmpty()) {
                binding.subHeading2.text = text
            }
        }

        AppConfigHelper.getVaccineData()?.subHeading3?.let { text ->
            if (text.isNotEmpty()) {
                binding.subHeading3.text = text
            }
        }

        AppConfigHelper.getVaccineData()?.alertText?.let { text ->
            if (text.isNotEmpty()) {
                // alertText relabels the register-for-alert button rather than a text view.
                binding.registerForAlert.text = text
            }
        }

        // The flag is stored by newInstance; with no arguments bundle, the Boolean is null before
        // isTrue is applied.
        val shouldTrigger = arguments?.getBoolean(TRIGGER_KEY, false).isTrue()

        // Runs after the restore, so auto-booking validates the restored field values.
        if (shouldTrigger) {
            startAutoBook()
            eventTracker.logEvent("auto_book_triggered")
        }

        // Fills districtCache only when it is empty, grouping districts by numeric stateCode into
        // lists in file order; districts without a stateCode are dropped.
        viewLifecycleOwner.lifecycleScope.launch {
            if (StatesLoader.districtCache.size <= 0) {
                val start = System.currentTimeMillis()
                val districts = StatesLoader.parseAssetField(
                    fieldName = "districts_data",
                    clazz = AvailableDistricts::class.java,
                    fileName = "districts.json"
                ) as AvailableDistricts?
                districts?.districts?.forEach {
                    if (it.stateCode != null) {
                        // Creates a state's list the first time its code appears.
                        if (StatesLoader.districtCache[it.stateCode.toInt()] == null) {
                            StatesLoader.districtCache[it.stateCode.toInt()] = arrayListOf()
                        }
                        StatesLoader.districtCache[it.stateCode.toInt()]?.add(it)
                    }
                }
                // Logs the elapsed milliseconds for the parse and grouping.
                Log.d("processingTime", (System.currentTimeMillis() - start).toString())
            }
        }

        // Toggling the switch saves at once; with invalid fields, saveDetails changes nothing and
        // its returned message is discarded here.
        binding.disableAlertsButton.setOnClickListener {
            saveDetails()
        }
    }

    /**
     * Sets selectedState, rebuilds the district spinner from the cache and defaults
     * selectedDistrict to the state's first district; a null stateId or an uncached state leaves
     * only the prompt and a null district.
     */
    fun loadDistricts(stateId: Int?) {
        selectedState = availableStates?.states?.firstOrNull { it.stateId == stateId }
        selectedDistrict = null
        val districtsByState: List<District>? = stateId?.let {
            StatesLoader.districtCache[it]
        }
        binding.selectCity.let { districtSpinner ->
            val districtList = arrayListOf<String?>(districtSpinner.context.getString(R.string.select_your_city))
            districtList.addAll(districtsByState?.map { it.districtName } ?: emptyList())
            // The adapter is created empty once and then refilled in place on each later call.
            if (districtSpinner.adapter == null) {
                districtSpinner.adapter = ArrayAdapter<String?>(
                    requireContext(), android.R.layout.simple_spinner_dropdown_item
                )
            }
            districtSpinner.adapter?.let {
                val arrayAdapter = it as ArrayAdapter<String?>
                with(arrayAdapter) {
                    clear()
                    addAll(districtList)
                    notifyDataSetChanged()
                }
                // Defaults to the first district even though the spinner shows the prompt, so
                // state mode passes validateInputs before a city is picked.
                selectedDistrict = districtsByState?.get(0)
            }
            // The listener receives this state's list so that spinner positions can map back to
            // districts.
            districtSpinner.onItemSelectedListener =
                DistrictSelectionListener(this@VaccinationFragment, districtsByState)
        }
    }

    /**
     * Returns the validation message in every case; it builds, stores and registers a new
     * UserOperator only when the inputs are valid.
     */
    private fun saveDetails(): String {
        val fieldsValidity = validateInputs()
        if (fieldsValidity.first) {
            hideKeyboard()
            val userName: String = binding.userName.text.toString()
            // Index of the checked type button, or -1 when none is checked, because findViewById
            // with no id gives null.
            val index =
                binding.radioVaccineType.indexOfChild(
                    view?.findViewById<RadioButton?>(binding.radioVaccineType.checkedRadioButtonId)
                )
            val count = binding.radioVaccineName.childCount
            // Any state other than age18 checked is saved as 45, whether or not age45 is checked.
            val minAge = if (binding.age18.isChecked) 18 else 45

            val doseOne = binding.doseOne.isChecked

            var vaccineChoiceId: Int? = null
            for (i in 0 until count) {
                val o = binding.radioVaccineName.getChildAt(i) as RadioButton
                if (o.isChecked) {
                    // Maps the checked button's label back to an index through
                    // UserPreferenceForVaccine; if several are checked, the last one wins.
                    vaccineChoiceId = UserPreferenceForVaccine.getVaccineIndexByName(o.text.toString())
                }
            }

            // In state mode the selected state's name is written onto the district object before
            // saving; in pin mode the district is cleared.
            val districtNCityStateValue =
                if (searchByState) {
                    selectedDistrict?.stateName = selectedState?.stateName
                    selectedDistrict
                } else {
                    selectedDistrict = null
                    null
                }

            val userPin: String? = if (searchByState) {
                null
            } else {
                binding.pinCode.text.toString()
            }

            val userPhone: String = binding.mobile.text.toString()

            // A null index stores no preferred vaccine; on restore, this checks the first button.
            val userSource = vaccineChoiceId
                ?.let { UserPreferenceForVaccine.availableVaccines[it] }

            userOperator = UserOperator(
                name = userName,
                userPin = userPin,
                userPhone = userPhone,
                preferredVaccine = userSource,
                preferredVaccineType = index,
                district = districtNCityStateValue,
                minAge = minAge,
                isDoseOne = doseOne,
                disableAlerts = binding.disableAlertsButton.isChecked
            )

            // Stored locally only while attached to an activity; the remote call below runs in the
            // view model's scope rather than the view's lifecycle.
            activity?.let {
                UserPreferenceForVaccine.updateData(it, userOperator!!)
            }

            viewModel.viewModelScope.launch {
                registerVaccination(userOperator, viewModel)
            }
        }
        return fieldsValidity.second
    }

    /**
     * Shows one set of location inputs, both spinners in state mode or the pin field and its
     * container otherwise, and checks the matching toggle.
     */
    private fun setSearchByState(status: Boolean) {
        searchByState = status
        binding.apply {
            if (searchByState) {
                typeState.isChecked = true
                selectState.makeVisible()
                selectCity.makeVisible()
                pinCode.hideView()
                pinCodeContainer.hideView()
            } else {
                typePin.isChecked = true
                selectState.hideView()
                selectCity.hideView()
                pinCode.makeVisible()
                pinCodeContainer.makeVisible()
            }
        }
    }

    /**
     * Checks in order and returns the first failure: empty name, a phone that is not 10 characters
     * after trimming, in pin mode a pin that is not 6 characters, in state mode no district. For
     * example, a blank name with a bad phone reports only the name error. stateInput holds the pin
     * text and stateOrDistrict the mobile text.
     */
    private fun validateInputs(): Pair<Boolean, String> {
        val fullName: String = binding.userName.text.toString()
        val stateInput: String = binding.pinCode.text.toString()
        val stateOrDistrict: String = binding.mobile.text.toString()

        return if (fullName.isEmpty()) {
            Pair(false, getString(R.string.name_error))
        } else if (stateOrDistrict.trim().length != 10) {
            Pair(false, getString(R.string.phone_error))
        } else if (!searchByState && stateInput.trim().length != 6) {
            Pair(false, getString(R.string.valid_pin_error))
        } else if ((searchByState && selectedDistrict == null)) {
            Pair(false, getString(R.string.state_district))
        } else {
            Pair(true, getString(R.string.details_saved))
        }
    }

    override fun onClick(v: View?) {
        // Both auto-book buttons call startAutoBook and differ only in the event they log.
        if (v?.id == R.id.auto_book) {
            startAutoBook()
            eventTracker.logEvent("auto_book_clicked")
        } else if (v?.id == R.id.auto_book_static) {
            startAutoBook()
            eventTracker.logEvent("auto_book_footer_clicked")
        } else if (v?.id == R.id.vaccine_share) {
            eventTracker.logEvent("share_vacc_page")
            activity?.let { shareApp(it) }
        } else if (v?.id == R.id.tutorial_to_register) {
            // The language code hi picks a different tutorial link.
            if (UserPrefs.getLanguage(requireContext()) == "hi") {
                DeepLinkHandler.handleDeepLink(
                    "https://www.youtube.com/watch?v=aJI-dv_j3wk&t=23s"
                )
            } else {
                DeepLinkHandler.handleDeepLink(
                    "https://youtu.be/nbqqC9No1DM"
                )
            }
        } else if (v?.id == R.id.register_for_alert) {
            // Shows saveDetails' message in a toast, whether it is the error or the saved notice.
            val result = saveDetails()
            eventTracker.logEvent("vacc_alert_saved")
            Toast.makeText(requireContext(), result, Toast.LENGTH_LONG).show()
        } else if (v?.id == R.id.cowin_register) {
            // Opens the registration page inside WebActivity, with the URL as the intent data,
            // instead of an external browser.
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                "https://selfregistration.cowin.gov.in/".toUri(),
                activity,
                WebActivity::class.java
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(browserIntent)
        }
    }

    override fun getFragmentName(): String = "Vaccination Fragment"

    companion object {
        /**
         * Key shared by newInstance and onViewCreated for the auto-book flag.
         */
        private const val TRIGGER_KEY = "trigger"

        /**
         * Asks for notification-listener access, which booking needs; the positive button opens
         * the system settings page where it is granted.
         */
        fun getAlertDialog(fragment: VaccinationFragment): AlertDialog {
            // Needs the fragment to be attached, since requireContext throws otherwise.
            val context = fragment.requireContext()
            return AlertDialog.Builder(context)
                .setTitle(R.string.notification_access_required_title)
                .setMessage(R.string.notification_access_required_des)
                .setPositiveButton(R.string.open_settings) { dialog, _ ->
                    dialog.dismiss()
                    fragment.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .create()
        }

        /**
         * A null trigger is stored as false; onViewCreated starts auto-booking only when the
         * stored value is true.
         */
        fun newInstance(trigger: Boolean?): VaccinationFragment {
            val fragment = VaccinationFragment()
            val args = Bundle()
            args.putBoolean(TRIGGER_KEY, trigger.isTrue())
            fragment.arguments = args
            return fragment
        }
    }
}
