package app.share

import android.content.Context
import com.android.zero.R
import com.android.zero.feed.data.models.AppConfigModel
import com.android.zero.feed.data.models.PinSelectionText
import com.android.zero.feed.data.models.VaccineData

object AppConfigHelper {
    var appConfig: AppConfigModel? = null

    /**
     * Function to get pin selection text
     */
    fun getPinSelectionText(context: Context): PinSelectionText? {
        return if (appConfig?.pinSelectionText != null) {
            appConfig?.pinSelectionText
        } else{
             PinSelectionText(
                title = context.getString(R.string.shuru_groups_title),
                pinDescription = context.getString(R.string.join_groups_subtitle),
                pinsSelected = context.getString(R.string.which_group_join),
                supportHeading = context.getString(R.string.support_pins_max),
                createGroup = context.getString(R.string.create_your_group),
                joinGroup = context.getString(R.string.join_group),
                createText = context.getString(R.string.pins_description),
                groupNameHint = context.getString(R.string.group_name),
                enterGroupName = context.getString(R.string.enter_group_name),
                saveTitle = context.getString(R.string.create_group),
                groupsVisibleHeading = context.getString(R.string.group_visible),
                membersHeading = context.getString(R.string.groups_member)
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
