/*
 * Holds a process-wide, mutable app configuration that other code assigns, and serves parts of it.
 * getPinSelectionText returns the configured pin-selection text when present and otherwise builds
 * one from string resources through the given context. getVaccineData reads straight through with
 * no fallback. Server values appear only after appConfig has been assigned.
 */
package app.share

import android.content.Context
import com.android.zero.R
import com.android.zero.feed.data.models.AppConfigModel
import com.android.zero.feed.data.models.PinSelectionText
import com.android.zero.feed.data.models.VaccineData

object AppConfigHelper {
    /**
     * Null until some caller assigns it; while null, pin text comes from resources and vaccine
     * data is null.
     */
    var appConfig: AppConfigModel? = null

    /**
     * Function to get pin selection text
     */
    fun getPinSelectionText(context: Context): PinSelectionText? {
        return if (appConfig?.pinSelectionText != null) {
            appConfig?.pinSelectionText
        } else{
             // The fallback is rebuilt from resources on every call and is never stored back into
             // appConfig.
             PinSelectionText(
                title = context.getString(R.string.shuru_groups_title),
                pinDescription = context.getString(R.string.join_groups_subtitle),
                whomDoYouSupport = context.getString(R.string.which_group_join),
                supportPins = context.getString(R.string.support_pins_max),
                createNewPin = context.getString(R.string.create_your_group),
                applyPin = context.getString(R.string.join_group),
                subTitle = context.getString(R.string.pins_description),
                giveName = context.getString(R.string.group_name),
                enterName = context.getString(R.string.enter_group_name),
                saveButton = context.getString(R.string.create_group),
                viewGroupVisibility = context.getString(R.string.group_visible),
                iSupportText = context.getString(R.string.groups_member)
            )
        }
    }

    /**
     * Function to get vaccine data
     */
    fun getVaccineData(): VaccineData? {
        return appConfig?.vaccineData
    }

}
