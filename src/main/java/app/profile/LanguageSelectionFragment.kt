package app.profile

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import app.base.BaseActivity
import app.base.DelayedClickListener
import app.feed.ui.ClickDispatcher
import app.helpers.showToast
import app.share.CommonUtils
import app.share.UserPrefs
import app.share.pxToDp
import app.share.createGradientDrawable
import app.share.hideView
import app.share.setSafeClickListener
import app.ui.base.BaseFragment
import app.ui.binding.FeedCardV2WidgetView
import androidx.databinding.DataBindingUtil
import utils.ArgUtils
import com.android.zero.R
import com.android.zero.common.IntentProvider
import com.android.zero.creation.models.LanguageModel
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.web.WebActivity
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class LanguageSelectionFragment : BaseFragment(), CoroutineScope,
    LanguageAdapter.LanguageSelectionListener {
    /** Binding object for this fragment  */
    lateinit var binding: FeedCardV2WidgetView

    /** Selected language model set when a language is selected from the list  */
    var selectedLanguage: LanguageModel? = null

    /**
     * MainScope runs on the main dispatcher, so coroutines launched through this fragment run on
     * the main thread.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment .
         *
         * @return A new instance of fragment LanguageSelectionFragment.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): LanguageSelectionFragment {
            val fragment =
                LanguageSelectionFragment()
            // A null bundle leaves arguments null, and the onboarding flag then reads as false.
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Apply terms and privacy policy spans on the given text view
     * @param headerTextView - TextView showing the policy text
     * @param resources - resources object
     */
    fun applyTermsSpans(headerTextView : TextView, resources : Resources) {
        // Called again on every selection, so the text is rebuilt from scratch each time rather
        // than gaining extra spans.
        headerTextView.text = ""
        val ss = SpannableStringBuilder(resources.getString(R.string.shuru_tnc_policy))
        // The text is laid out as: policy line, newline, terms label, "and" text, privacy label.
        // Spans are placed with indexOf, so the first occurrence of each label is used.
        ss.append("\n").append(resources.getString(R.string.terms_conditions))
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(textView: View) {
                requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/terms-and-conditions"), activity, WebActivity::class.java))
            }
        }
        // Nothing follows the terms label yet, so a span running to the current end covers exactly
        // that label.
        ss.setSpan(
            clickableSpan1, ss.indexOf(resources.getString(R.string.terms_conditions)),
            ss.length,0
        )
        ss.append(
            resources.getString(R.string.and_text)
        )
        // The "and" text now follows the terms label, so this colour span ends at the label's own
        // length rather than at the end.
        ss.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.orange_text_color)),
            ss.indexOf(resources.getString(R.string.terms_conditions)),
            ss.indexOf(resources.getString(R.string.terms_conditions)) + resources.getString(R.string.terms_conditions).length,0
        )
        ss.append(resources.getString(R.string.privacy_policy))
        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(textView: View) {
               // The privacy URL carries the selected language code, or "en" while nothing has
               // been picked.
               requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/"+(selectedLanguage?.languageCode ?: "en")+"/privacy-policy"), activity, WebActivity::class.java))
            }
        }
        // The privacy label is appended last, so spans running to the end cover exactly it.
        ss.setSpan(
            clickableSpan2, ss.indexOf(resources.getString(R.string.privacy_policy)),
            ss.length, 0
        )
        ss.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.orange_text_color)),
            ss.indexOf(resources.getString(R.string.privacy_policy)),
            ss.length, 0
        )

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        headerTextView.movementMethod = LinkMovementMethod.getInstance()

        headerTextView.setText(ss, TextView.BufferType.SPANNABLE)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.change_language_fragment, container, false)

        // Setup the action button (OK) background
        binding.confirmLanguage.background = createGradientDrawable(
            R.color.purple_500,
            pxToDp(60F),
            pxToDp(0F),
            0,
        requireContext()
        )

        // Get the language list
        val languages = languages
        val context = requireContext()
        applyTermsSpans(binding.acceptPolicy, resources)
        // Setup the list with the language array and the selected position
        binding.languageSelectionRv.adapter = LanguageAdapter(
            context, languages, findSelectedIndex(languages), this)

        //Set on click listener for the show terms button
        binding.acceptPolicy.setOnClickListener(DelayedClickListener(this, 2))

        // Extract the boolean argument to identify usage in onboarding context
        val fromOnboarding = ArgUtils.isTrue(
            arguments?.getBoolean("asd34mns_1", false)
        )

        // The policy text is only shown during onboarding.
        if(!fromOnboarding) {
            binding.acceptPolicy.hideView()
        }

        // OK button click listener
        val okButtonClickListener = ConfirmLanguageClickListener(this, context,fromOnboarding)
        binding.confirmLanguage.setSafeClickListener(okButtonClickListener)
        // The avatar button is shown only outside onboarding.
        binding.backButton.visibility = if (fromOnboarding) View.GONE else View.VISIBLE
        binding.backButton.setSafeClickListener(ClickDispatcher(this, 3))
        return binding.root
    }

    /**
     * Holds a list of language models for all languages available in the language list
     */
    val languages: List<LanguageModel>
         get() {
        // This order is the on-screen order and the index space used by findSelectedIndex; each
        // read builds a new list.
        val languageList: MutableList<LanguageModel> = ArrayList()
        languageList.add(LanguageModel("हिंदी (Hindi)", "hi"))
        languageList.add(LanguageModel("English", "en"))
        languageList.add(LanguageModel("ગુજરાતી (Gujrati)", "gu"))
        languageList.add(LanguageModel("मराठी (Marathi)", "mr"))
        languageList.add(LanguageModel("தமிழ் (Tamil)", "ta"))
        languageList.add(LanguageModel("తెలుగు (Telugu)", "te"))
        languageList.add(LanguageModel("മലയാളം (Malayalam)", "ml"))
        languageList.add(LanguageModel("ਪੰਜਾਬੀ (Punjabi)", "pa"))
        languageList.add(LanguageModel("ಕನ್ನಡ (Kannada)", "kn"))
        languageList.add(LanguageModel("ଘୃଣା (Odia)", "or"))
        // The label is written as Unicode escapes, and its trailing space is part of the displayed
        // text.
        languageList.add(LanguageModel("\u0985\u09b8\u09ae\u09c0\u09af\u09bc\u09be (Assamese) ", "as"))
        languageList.add(LanguageModel("বাংলা (Bengali)", "bn"))

        return languageList
    }

    /**
     * Find the index of the selected language
     */
    fun findSelectedIndex(languages: List<LanguageModel>): Int {
        // Get current language code
        val currentLanguageCode: String =
            UserPrefs.getLanguage(requireContext())
        // Find index of selected language
        for (l in languages) {
            // The first entry whose code matches the stored language wins.
            if (l.languageCode == currentLanguageCode) {
                return languages.indexOf(l)
            }
        }
        // Returned when the stored language is not one of the listed codes.
        return AdapterView.INVALID_POSITION
    }

    /**
     * Terminate the language selection screen based on the calling context
     * Handles behavior if invoked from onboarding and from the settings context
     */
    fun finishSelection() {

        //Get the arguments
        val arguments = arguments

        //Check if we are showing from onboarding
        val fromOnboarding = ArgUtils.isTrue(
            if (arguments != null) arguments.getBoolean(
                "asd34mns_1",
                false
            ) else null
        )

        //Get the hosting activity
        val activity = requireActivity()
        
        // Handle the acvitity closure when in onboarding
        if (fromOnboarding) {
            //Get the selected language model
            val languages = languages
            // In onboarding the picked language decides the outcome, falling back to the stored one;
            // when no listed code matches, a toast asks for a choice and the screen stays open.
            val picked = this.selectedLanguage
            val selectedIndex = if (picked != null) {
                languages.indexOfFirst { it.languageCode == picked.languageCode }
            } else {
                findSelectedIndex(languages)
            }
            if (selectedIndex == AdapterView.INVALID_POSITION) {
                val ctx = context
                if (ctx != null) {
                    ctx.showToast(getString(R.string.select_app_language))
                }
            } else {
                val selectedLanguage = languages[selectedIndex]
                val context = requireContext()
                val languageCode = selectedLanguage.languageCode

                //Set the app's locale to the selected language
                context?.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                    ?.edit()?.putString("SELECTED_LANGUAGE_KEY", languageCode)?.commit()
                // The locale is pushed to CommonViewModel as well as to the preference and app
                // language, keeping all three in step.
                CommonViewModel.userLocale = languageCode
                CommonUtils.setAppLanguage(context, selectedLanguage.languageCode)

                // Launch the main activity
                startActivity(IntentProvider.startMainActivity((requireActivity() as BaseActivity)))
                // Finishing after startActivity keeps the onboarding activity off the back stack
                // behind the main screen.
                requireActivity().finish()

                //Track
                eventTracker.logEventWithAction(
                    "onb_lang_confirmed",
                    selectedLanguage.languageCode
                )
            }
        }
        // Handle closure on the non-onboarding usage
        else {
            // Outside onboarding, closing the screen is just a back press.
            activity.onBackPressed()
        }
    }

    //region LanguageSelectionListener implementation
    /** Update the screen texts to the newly selected language */
    override fun onLanguageSelected(model: LanguageModel) {
        selectedLanguage = model
        // Falls back to "hi" when the model has no language code.
        val languageCode = model.languageCode ?: "hi"
        // Create a locale based on selected language model defaulting on hindi locale
        val newLocale = Locale(languageCode)
        // A bare Configuration carrying only the locale; resources from createConfigurationContext
        // preview the chosen language without changing the app's own locale.
        val conf = Configuration()
        conf.setLocale(newLocale)
        val resources = requireContext().createConfigurationContext(conf).resources
        binding.chLngTitle.text = resources.getString(R.string.choose_language)
        binding.confirmLanguage.text = resources.getString(R.string.confirm_language)
        binding.chLngDes.text = resources.getString(R.string.language_in_which_you_want_to_use_the_app)
        val headerTermsSpannableString = SpannableString(
            resources.getString(R.string.acceptance_policy)
        )
        // Rebuilds the policy links with the localized strings so they match the preview.
        applyTermsSpans(binding.acceptPolicy, resources)
    }
    //endregion

    override fun getFragmentName(): String {
        return "LanguageSelectionFragment"
    }

}
