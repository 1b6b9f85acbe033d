/*
 * Shows a location prompt that asks the user to pick the next location level, with a progress
 * indicator. It inflates its layout once in init, attaches two click listeners and styles the "see
 * full list" button. Each showLocationLevel call rewrites the prompt texts and progress for the
 * given level. It then asks CompleteLocationViewModel to load locations for the given id. The
 * prompts read the same string resource under English and under a chosen main language, so both
 * languages can appear together. binding is assigned only inside init, and every later method
 * depends on it.
 */
package com.android.zero.common.views

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.zero.R
import com.android.zero.viewmodels.CompleteLocationViewModel
import app.ui.binding.CompleteLocationViewBinding
import java.util.Locale
import app.cards.OpenLocationFilterListener
import app.cards.SwitchClickListener
import app.models.LocationLevel
import app.share.CommonUtils
import app.share.LanguageResolver
import app.share.UserPrefs
import app.share.dpToPx
import app.share.setGradientBackground
import app.share.setHtmlText

class CompleteLocationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    lateinit var binding: CompleteLocationViewBinding
    var expanded = true

    init {
        this.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        // The layout is inflated without attaching and then added by hand. binding is only
        // assigned if inflate returns a view, otherwise any later access to binding throws
        // UninitializedPropertyAccessException.
        LayoutInflater.from(context).inflate(R.layout.complete_location_view, this, false)?.let {
            this.addView(it)
            binding = CompleteLocationViewBinding.bind(it)
            binding.seeFullList.setOnClickListener(OpenLocationFilterListener(this))
            binding.contentLayout.setOnClickListener(SwitchClickListener(this, 0))
            // The dp values are converted to pixels before being passed along with the two color
            // resources.
            binding.seeFullList.setGradientBackground(
                R.color.white,
                dpToPx(32f),
                dpToPx(1f),
                R.color.primary_orange_600)
        }

    }

    /**
     * Builds a fresh Configuration that carries only the requested locale and derives a context
     * from it. getString on the returned Resources resolves that language's strings, and this
     * view's own resources and configuration stay unchanged.
     */
    fun getLocalizedResources(language : String): Resources {
        val conf = Configuration()
        conf.setLocale(Locale(language))
        val context = context.createConfigurationContext(conf)
        return context.resources
    }

    fun showLocationLevel(locationLevel: String?, locationId: String) {
        // Picks the second prompt language: the saved user language if it is not "en", else the
        // resolved language if that is not "en", else "hi". For example, saved "en" and resolved
        // "en" give "hi", and saved "ta" gives "ta" whatever the resolver returns.
        var mainLanguage: String = "hi"
        if(UserPrefs.getLanguage(context) != "en"){
            mainLanguage = UserPrefs.getLanguage(context)
        }
        else if(LanguageResolver.resolveLanguage() != "en"){
            mainLanguage = LanguageResolver.resolveLanguage()
        }

        // Levels are matched against the enum's toString. A null or unlisted level changes no
        // views, but loadLocations below still runs. SELF only logs and SUB_DISTRICT leaves the
        // current texts as they are.
        when (locationLevel) {
            LocationLevel.SELF.toString() -> {
                CommonUtils.logDebug("CompleteLocationView", "self")
            }
            LocationLevel.SUB_DISTRICT.toString() -> {
                // Nothing to update at this level
            }
            LocationLevel.DISTRICT.toString() -> {
                // smallTV is always English. bigTV uses the view's current locale. whereDoYouLive
                // stacks the English and main-language versions on two lines, split by the "<br>"
                // in the HTML text.
                binding.smallTV.setHtmlText(getLocalizedResources("en").getString(R.string.choose_subdistrict_for_news))
                binding.bigTV.setHtmlText(resources.getString(R.string.choose_subdistrict_for_news))
                binding.whereDoYouLive.setHtmlText(StringBuilder()
                    .append(getLocalizedResources("en").getString(R.string.choose_subdistrict_for_news))
                    .append("<br>")
                    .append(getLocalizedResources(mainLanguage).getString(R.string.choose_subdistrict_for_news))
                    .toString()
                )
                // The progress value is the step fraction times 100, with the remainder dropped.
                // For example, 2/3 gives 66, 1/3 gives 33 and 0/3 gives 0.
                binding.progressSteps.text = "2/3"
                binding.map.progress = 66
            }
            LocationLevel.STATE.toString() -> {
                binding.smallTV.setHtmlText(getLocalizedResources("en").getString(R.string.choose_district_for_news))
                binding.bigTV.setHtmlText(resources.getString(R.string.choose_district_for_news))
                binding.whereDoYouLive.setHtmlText(StringBuilder()
                    .append(getLocalizedResources("en").getString(R.string.choose_district_for_news))
                    .append("<br>")
                    .append(getLocalizedResources(mainLanguage).getString(R.string.choose_district_for_news))
                    .toString()
                )
                binding.progressSteps.text = "1/3"
                binding.map.progress = 33
            }
            LocationLevel.SUGGESTED_STATE.toString() -> {
                binding.smallTV.setHtmlText(getLocalizedResources("en").getString(R.string.choose_state_for_news))
                binding.bigTV.setHtmlText(resources.getString(R.string.choose_state_for_news))
                binding.whereDoYouLive.setHtmlText(StringBuilder()
                    .append(getLocalizedResources("en").getString(R.string.choose_state_for_news))
                    .append("<br>")
                    .append(getLocalizedResources(mainLanguage).getString(R.string.choose_state_for_news))
                    .toString()
                )
                binding.progressSteps.text = "0/3"
                binding.map.progress = 0
            }
            // COUNTRY sets exactly the same texts and zero progress as SUGGESTED_STATE.
            LocationLevel.COUNTRY.toString() -> {
                binding.smallTV.setHtmlText(getLocalizedResources("en").getString(R.string.choose_state_for_news))
                binding.bigTV.setHtmlText(resources.getString(R.string.choose_state_for_news))
                binding.whereDoYouLive.setHtmlText(StringBuilder()
                    .append(getLocalizedResources("en").getString(R.string.choose_state_for_news))
                    .append("<br>")
                    .append(getLocalizedResources(mainLanguage).getString(R.string.choose_state_for_news))
                    .toString()
                )
                binding.progressSteps.text = "0/3"
                binding.map.progress = 0
            }
        }
        // Runs after the when for every level, including null and levels that matched no branch.
        CompleteLocationViewModel.loadLocations(locationId)
    }
}
