/*
 * Renders a three-step location picker from an observed step number and rewires the fragment's
 * views for that step. On each value it first resets the three step indicators to the outlined
 * style, then fills indicators one through the step. Unless the fragment is changing location, it
 * rebuilds the accept text with tappable terms and privacy ranges. Step 1 shows the state prompt,
 * step 2 shows the selected state and its districts, and step 3 builds the sub-district list from
 * the view model and submits right away when that list is empty. Headings and prompts follow
 * fragment.langPage, and the steps share state through mainViewModel's selectedStateFilter and
 * selectedDistrictFilter and through the fragment's filterItems and statesAdapter.
 */
package app.locationpicker

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.share.CommonUtils
import app.share.LanguageResolver
import app.share.UserPrefs
import app.share.hideView
import app.share.makeVisible
import app.share.setHtmlText
import com.android.zero.R
import com.android.zero.feed.data.models.FilterItem
import ui.adapters.FilterAdapter

/**
 * Reads fragment.binding on every emission. The step branches call requireContext, which throws
 * IllegalStateException when the fragment is not attached, so values should only arrive while the
 * fragment is attached.
 */
class ScreenStepObserver(val fragment: LocationPickerFragment) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        // A null value is ignored entirely, so the indicators, text and list keep whatever the
        // previous step set.
        value?.let { step ->
            with(fragment.binding) {
                // All three indicators are reset before the branch below fills some of them.
                // Without this, moving back from step 3 to step 1 would leave indicators two and
                // three filled.
                stepOne.background = fragment.context?.getDrawable(R.drawable.bg_circle_with_stroke)
                stepTwo.background = fragment.context?.getDrawable(R.drawable.bg_circle_with_stroke)
                stepThree.background = fragment.context?.getDrawable(R.drawable.bg_circle_with_stroke)

                // The reset text colors are applied only when a context exists.
                fragment.context?.let { ctx ->
                    stepOne.setTextColor(ContextCompat.getColor(ctx, R.color.color_33AD62))
                    stepTwo.setTextColor(ContextCompat.getColor(ctx, R.color.color_33AD62))
                    stepThree.setTextColor(ContextCompat.getColor(ctx, R.color.color_33AD62))
                }

                // Filling is cumulative: step n fills indicators 1 through n, so step 2 fills the
                // first two. Any value other than 1 to 3 leaves all three outlined.
                when (step) {
                    1 -> {
                        stepOne.background = fragment.context?.getDrawable(R.drawable.bg_circle_with_filled)
                        stepOne.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                    }
                    2 -> {
                        stepOne.background = fragment.context?.getDrawable(R.drawable.bg_circle_with_filled)
                        stepTwo.background = fragment.context?.getDrawable(R.drawable.bg_circle_with_filled)
                        stepOne.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                        stepTwo.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                    }
                    3 -> {
                        stepOne.background = fragment.context?.getDrawable(R.drawable.bg_circle_with_filled)
                        stepTwo.background = fragment.context?.getDrawable(R.drawable.bg_circle_with_filled)
                        stepThree.background = fragment.context?.getDrawable(R.drawable.bg_circle_with_filled)
                        stepOne.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                        stepTwo.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                        stepThree.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                    }
                }

                // When the fragment is changing location, the accept text is not rebuilt and keeps
                // its previous text and visibility.
                if (!fragment.isChangingLocation) {
                    val mTextView = acceptButton
                    // This holds a Resources object rather than a Context, and its strings come in
                    // the fragment's current language.
                    val localisedContext = fragment.currentResources
                    mTextView.makeVisible()
                    mTextView.text = ""
                    val rawText = localisedContext.getString(R.string.shuru_tnc_policy)
                    val ss = SpannableStringBuilder(rawText)
                    // The finished text is the policy sentence, a newline, the terms label, the
                    // joining text and the privacy label, in that order.
                    ss.append("\n")
                    ss.append(localisedContext.getString(R.string.terms_conditions))
                    val termsClickableSpan = TermsSpan(fragment)
                    // indexOf returns the first match, so the span starts at the earliest
                    // occurrence of the terms label anywhere in the builder. For example, a
                    // 3-character policy text plus the newline puts the terms label at index 4.
                    val startIndexOfLink3: Int = ss.indexOf(localisedContext.getString(R.string.terms_conditions))
                    // The span is set before anything else is appended, so ss.length here is the
                    // end of the terms label. With a 3-character label starting at 4, the span
                    // covers 4 to 7.
                    ss.setSpan(
                        termsClickableSpan, startIndexOfLink3,
                        ss.length,
                        0
                    )
                    ss.append(localisedContext.getString(R.string.and_text))
                    // The color range is computed as the label's start plus its length, so it
                    // stays 4 to 7 in the example even after the joining text has been appended.
                    ss.setSpan(
                        ForegroundColorSpan(localisedContext.getColor(R.color.black)),
                        ss.indexOf(localisedContext.getString(R.string.terms_conditions)), ss.indexOf(
                            localisedContext.getString(R.string.terms_conditions)
                        ) + localisedContext.getString(R.string.terms_conditions).length, 0
                    )
                    ss.append(localisedContext.getString(R.string.privacy_policy))
                    val privacyClickableSpan = PrivacyPolicySpan(fragment)
                    // The privacy label is appended last, so the range from its first match to the
                    // current length covers exactly that label.
                    val startIndexOfLink2: Int = ss.indexOf(localisedContext.getString(R.string.privacy_policy))
                    ss.setSpan(
                        privacyClickableSpan, startIndexOfLink2,
                        ss.length,
                        0
                    )
                    // The color reaches ss.length because nothing is appended after the privacy
                    // label.
                    ss.setSpan(
                        ForegroundColorSpan(localisedContext.getColor(R.color.black)),
                        ss.indexOf(localisedContext.getString(R.string.privacy_policy)), ss.length, 0
                    )

                    // LinkMovementMethod dispatches taps on the text to the clickable spans set
                    // above. Without it, taps would not reach them.
                    mTextView.movementMethod = LinkMovementMethod.getInstance()
                    // SPANNABLE keeps the spans attached when the builder is stored in the
                    // TextView.
                    mTextView.setText(ss, TextView.BufferType.SPANNABLE)
                }
                when (step) {
                    1 -> {
                        // First screen
                        CommonUtils.logDebug("LocationPickerFragment", "First screen")
                       // A saved language of "en" is mapped to "hi" for the header, and any other
                       // saved code is passed through unchanged. For example, "ta" gives "ta".
                       val languageCode=if(UserPrefs.getLanguage(fragment.requireContext()) == "en") "hi" else UserPrefs.getLanguage(fragment.requireContext())
                        fragment.updateHeader(languageCode)
                        LanguageResolver.resolveLanguage()

                        // Clearing the district here means returning to the first screen discards
                        // any district chosen before.
                        fragment.mainViewModel.selectedDistrictFilter = null
                        fragment.populateStatesWithLanguage()
                        autoFind.makeVisible()
                        backButton.hideView()
                        heading.makeVisible()


                        // Only langPage 0 uses the English-only heading. Values 1, 2 and all
                        // others get the same select-state heading and two-line button text.
                        when (fragment.langPage) {
                            0 -> {
                                heading.text = fragment.getString(R.string.choose_your_state_english)
                                autoFind.text = "Automatically Find"
                            }
                            1 -> {
                                heading.text = fragment.getString(R.string.select_state)
                                autoFind.text = "Automatically Find \n" + "ऑटोमेटिक ढूंढे"

                            }
                            2 -> {
                                heading.text = fragment.getString(R.string.select_state)
                                autoFind.text = "Automatically Find \n" + "ऑटोमेटिक ढूंढे"
                            }
                            else -> {
                                heading.text = fragment.getString(R.string.select_state)
                                autoFind.text = "Automatically Find \n" + "ऑटोमेटिक ढूंढे"
                            }
                        }
                        heading.text.toString()

                        // The prompt joins the English string, taken from "en" locale resources,
                        // with the same string in the current locale, separated by an HTML line
                        // break, so the English line shows above the localized one.
                        whereDoYouLive.setHtmlText(
                            fragment.createLocaleResources("en").getString(
                                R.string.choose_state_for_news
                            ) + "<br>" + fragment.currentResources.getString(R.string.choose_state_for_news)
                        )
                    }
                    // Second screen: the districts of the chosen state, with a back button and no
                    // auto-find button.
                    2 -> {
                        // Second screen
                        CommonUtils.logDebug("LocationPickerFragment", "Second screen")
                        autoFind.hideView()
                        // The district is cleared again, so coming back from step 3 forgets the
                        // district picked there.
                        fragment.mainViewModel.selectedDistrictFilter = null
                        whereDoYouLive.makeVisible()
                        backButton.makeVisible()
                        fragment.populateStates()
                        // There is no else branch here. A langPage outside 0 to 3 leaves heading
                        // and prompt as the previous step set them.
                        when (fragment.langPage) {
                            0 -> {
                                heading.text = fragment.mainViewModel.selectedStateFilter?.filterName
                                whereDoYouLive.setHtmlText(fragment.createLocaleResources("en").getString(R.string.where_do_live_in,fragment.mainViewModel.selectedStateFilter?.filterName))
                            }
                            1 -> {
                                heading.text = fragment.mainViewModel.selectedStateFilter?.filterNameNative
                                whereDoYouLive.setHtmlText(
                                    fragment.currentResources.getString(R.string.where_do_live_in,fragment.mainViewModel.selectedStateFilter?.filterNameNative))
                            }
                            2 -> {
                                // Kotlin string templates print a null as "null". If no state is
                                // selected, this heading reads "null \nnull".
                                heading.text =
                                    "${fragment.mainViewModel.selectedStateFilter?.filterNameNative} \n${fragment.mainViewModel.selectedStateFilter?.filterName}"
                                whereDoYouLive.setHtmlText(
                                    fragment.createLocaleResources("en").getString(R.string.where_do_live_in, fragment.mainViewModel.selectedStateFilter?.filterName) +
                                        "<br>" +
                                        fragment.currentResources.getString(R.string.where_do_live_in,fragment.mainViewModel.selectedStateFilter?.filterNameNative))
                            }

                            // With langPage 3 the prompt is the generic choose-district text in
                            // both languages instead of a sentence naming the state.
                            3 -> {
                                heading.text =
                                    "${fragment.mainViewModel.selectedStateFilter?.filterNameNative} \n${fragment.mainViewModel.selectedStateFilter?.filterName}"
                                whereDoYouLive.setHtmlText(
                                    fragment.createLocaleResources("en").getString( R.string.choose_district_for_news) +
                                        "<br>" +
                                        fragment.currentResources.getString(R.string.choose_district_for_news))
                            }
                        }
                        // The second setHtmlText replaces the first, so dummyText ends up holding
                        // the native-language sentence.
                        dummyText.setHtmlText(
                            fragment.createLocaleResources("en").getString(R.string.where_do_live_in,fragment.mainViewModel.selectedStateFilter?.filterName))
                        dummyText.text.toString()
                        dummyText.setHtmlText(
                            fragment.currentResources.getString(R.string.where_do_live_in,fragment.mainViewModel.selectedStateFilter?.filterNameNative))
                        dummyText.text.toString()
                    }
                    // Third screen: the sub-district list for the chosen district.
                    3 -> {
                        // Third screen: sub district list
                        CommonUtils.logDebug("LocationPickerFragment", "Third screen")
                        autoFind.hideView()
                        quickStates.makeVisible()
                        // The adapter is removed first. If subDistrictStates has no value, the
                        // list stays empty and no submission happens.
                        quickStates.adapter = null
                        CommonUtils.logDebug("LocationPickerFragment", "sub district loaded")

                        // The value is read once when the step changes. Later updates to
                        // subDistrictStates are not picked up by this code.
                        val states = fragment.mainViewModel.subDistrictStates.value
                        states?.let {
                            // filterItems is shared with the adapter created below, so it is
                            // cleared and refilled in place on each visit to step 3.
                            fragment.filterItems.clear()
                            // Each sub-district becomes an unselected FilterItem built from its
                            // id, name, native name and ty, and both branches build the same item.
                            states.forEachIndexed { index, subDistrict ->
                                if (index == 0)
                                    fragment.filterItems.add(
                                        FilterItem(
                                            subDistrict.id,
                                            subDistrict.name,
                                            subDistrict.placeNameInNative,
                                            false,
                                            null,
                                            null,
                                            subDistrict.ty
                                        )
                                    )
                                else
                                    fragment.filterItems.add(
                                        FilterItem(
                                            subDistrict.id,
                                            subDistrict.name,
                                            subDistrict.placeNameInNative,
                                            false,
                                            null,
                                            null,
                                            subDistrict.ty
                                        )
                                    )
                            }
                            // A new adapter is built on every visit, with the current langPage and
                            // a SubDistrictFilterHandler bound to the fragment.
                            fragment.statesAdapter = FilterAdapter(
                                fragment.requireContext(),
                                fragment.filterItems,
                                fragment.langPage,
                                SubDistrictFilterHandler(fragment)
                            )
                            quickStates.adapter = fragment.statesAdapter

                            // An empty sub-district list means there is nothing to choose, so the
                            // location is submitted directly after the empty adapter is set.
                            if (it.isEmpty() || states.isEmpty()) {
                                // no sub districts available
                                fragment.submitLocation()
                            }
                        }
                        // The headings follow the same langPage pattern as step 2 but read
                        // selectedDistrictFilter. Steps 1 and 2 clear that field, so it is null
                        // here unless it was set after they last ran, and the templates would then
                        // show "null".
                        when (fragment.langPage) {
                            0 -> {
                                heading.text =
                                    fragment.mainViewModel.selectedDistrictFilter?.filterName
                                whereDoYouLive.setHtmlText(fragment.createLocaleResources("en").getString(R.string.where_do_live_in, fragment.mainViewModel.selectedDistrictFilter?.filterName))
                            }
                            1 -> {
                                heading.text =
                                    fragment.mainViewModel.selectedDistrictFilter?.filterNameNative
                                whereDoYouLive.setHtmlText(
                                    fragment.currentResources.getString(R.string.where_do_live_in,fragment.mainViewModel.selectedDistrictFilter?.filterNameNative))
                            }
                            2 -> {
                                heading.text =
                                    "${fragment.mainViewModel.selectedDistrictFilter?.filterNameNative} \n${fragment.mainViewModel.selectedDistrictFilter?.filterName}"
                                whereDoYouLive.setHtmlText(
                                    fragment.createLocaleResources("en").getString(R.string.where_do_live_in, fragment.mainViewModel.selectedDistrictFilter?.filterName) +
                                        "<br>" +
                                        fragment.currentResources.getString(R.string.where_do_live_in,fragment.mainViewModel.selectedDistrictFilter?.filterNameNative))
                            }
                            // With langPage 3 the prompt is the generic choose-sub-district text
                            // in both languages rather than a sentence naming the district.
                            3 -> {
                                heading.text =
                                    "${fragment.mainViewModel.selectedDistrictFilter?.filterNameNative} \n${fragment.mainViewModel.selectedDistrictFilter?.filterName}"
                                whereDoYouLive.setHtmlText(
                                    fragment.createLocaleResources("en").getString(R.string.choose_subdistrict_for_news) +
                                        "<br>" +
                                        fragment.currentResources.getString(R.string.choose_subdistrict_for_news))
                            }
                        }
                        // As in step 2, the second call overwrites the first, so dummyText keeps
                        // the native-language district sentence.
                        dummyText.setHtmlText(
                            fragment.createLocaleResources("en").getString(R.string.where_do_live_in,fragment.mainViewModel.selectedDistrictFilter?.filterName))
                        dummyText.text.toString()
                        dummyText.setHtmlText(
                            fragment.currentResources.getString(R.string.where_do_live_in,fragment.mainViewModel.selectedDistrictFilter?.filterNameNative))
                        dummyText.text.toString()

                    }
                }
            }
        }
    }
}
