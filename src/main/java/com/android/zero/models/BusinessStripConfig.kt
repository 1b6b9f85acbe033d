/*
 * Describes a promotional strip and decides from stored counters whether to show it. canShowStrip
 * compares the launch count from UserPrefs and the saved BusinessStripStates with minLaunch,
 * maxShowCount and perDayCount, resetting the states when their version differs.
 * updateBusinessStripStates records one show by rewriting those states as JSON under
 * "business_strip_states" in the "USER_PREF" preferences, and does nothing when none are saved
 * there. The config itself is parcelled field by field in declaration order.
 */
package com.android.zero.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.BaseModel
import app.vaccination.states.GsonHelper
import app.share.UserPrefs

data class BusinessStripConfig(
    val isEnable: Boolean,
    val title: String?,
    val description: String?,
    val icon: String?,
    val deepLink: String?,
    val minLaunch: Int,
    val maxShowCount: Int,
    val version: String,
    val perDayCount: Int
) : BaseModel() {

    /**
     * Stored counters are discarded when the saved version differs, so a new version starts from
     * zero shows. A per-day count from an earlier day does not count against today's limit.
     */
    fun canShowStrip(): Boolean {
        // Launch count from UserPrefs, checked against minLaunch below.
        var businessStripStates = UserPrefs.getLaunchCount()
        var businessStripStates1 = UserPrefs.getBusinessStripStates()
        if (businessStripStates1 == null || businessStripStates1.version != version) {
            businessStripStates1 = BusinessStripStates(0, version, 0, 0L)
            UserPrefs.saveBusinessStripStates(businessStripStates1)
        }
        // Compares calendar year and day-of-year, not elapsed milliseconds, so 23:59 and 00:01
        // count as different days; after a reset lastShowTime is 0, so shownToday is false.
        val calendarLast = java.util.Calendar.getInstance()
        calendarLast.timeInMillis = businessStripStates1.lastShowTime
        val calendarNow = java.util.Calendar.getInstance()
        val shownToday = calendarLast[java.util.Calendar.YEAR] == calendarNow[java.util.Calendar.YEAR] &&
                calendarLast[java.util.Calendar.DAY_OF_YEAR] == calendarNow[java.util.Calendar.DAY_OF_YEAR]
        // Example: minLaunch 3, maxShowCount 5, perDayCount 2 with 4 launches, 4 total shows and 2
        // shows today gives false; on a later day the same counts give true.
        return isEnable && businessStripStates >= this.minLaunch &&
                businessStripStates1.currentShowCount < this.maxShowCount &&
                (!shownToday || businessStripStates1.perDayCount < this.perDayCount)
    }

    fun updateBusinessStripStates() {
        val sharedPref = ApplicationContext.context.getSharedPreferences(
            "USER_PREF", Context.MODE_PRIVATE
        )
        // A missing or empty value leaves the states null, and every later step is then a
        // null-safe no-op, so nothing is saved.
        val savedStates = sharedPref.getString("business_strip_states", "")
        var businessStripStates: BusinessStripStates? =
            if (savedStates.isNullOrEmpty()) null
            else GsonHelper.fromJson(savedStates, BusinessStripStates::class.java)
        val lastShowTime = businessStripStates?.lastShowTime ?: 0L
        val currentTime = System.currentTimeMillis()
        val calendarLast = java.util.Calendar.getInstance()
        calendarLast.timeInMillis = lastShowTime
        val calendarNow = java.util.Calendar.getInstance()
        calendarNow.timeInMillis = currentTime
        // Number of calendar days between the last show and now
        val differ = if (calendarLast[java.util.Calendar.YEAR] == calendarNow[java.util.Calendar.YEAR]) {
            calendarNow[java.util.Calendar.DAY_OF_YEAR] - calendarLast[java.util.Calendar.DAY_OF_YEAR]
        } else {
            // Across years: days left in the last show's year, plus each full year between at its
            // actual length, plus today's day-of-year. Example: day 365 of a 365-day year to day 2
            // of the next gives 0 + 2 = 2.
            var differ = calendarLast.getActualMaximum(java.util.Calendar.DAY_OF_YEAR) -
                    calendarLast[java.util.Calendar.DAY_OF_YEAR]
            calendarLast.add(java.util.Calendar.YEAR, 1)
            while (calendarLast[java.util.Calendar.YEAR] < calendarNow[java.util.Calendar.YEAR]) {
                differ += calendarLast.getActualMaximum(java.util.Calendar.DAY_OF_YEAR)
                calendarLast.add(java.util.Calendar.YEAR, 1)
            }
            differ + calendarNow[java.util.Calendar.DAY_OF_YEAR]
        }
        // A positive difference means the last show was on an earlier day, so the per-day count
        // restarts and becomes 1 after the increment.
        if (differ > 0) {
            businessStripStates?.perDayCount = 0
        }
        // copy reads perDayCount after the reset above, so these two steps must stay in this
        // order.
        businessStripStates = businessStripStates?.copy(
            currentShowCount = businessStripStates.currentShowCount + 1,
            perDayCount = businessStripStates.perDayCount + 1,
            lastShowTime = System.currentTimeMillis()
        )
        businessStripStates?.let {
            val sharedPreferences = ApplicationContext.context.getSharedPreferences(
                "USER_PREF", Context.MODE_PRIVATE
            )
            sharedPreferences.edit()
                .putString(
                    "business_strip_states",
                    GsonHelper.toJson(it)
                )
                .apply()
        }
    }

    /**
     * The Boolean is written as an int flag; the order must match the constructor order read in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isEnable) 1 else 0)
        out.writeString(title)
        out.writeString(description)
        out.writeString(this.icon)
        out.writeString(this.deepLink)
        out.writeInt(this.minLaunch)
        out.writeInt(this.maxShowCount)
        out.writeString(this.version)
        out.writeInt(this.perDayCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessStripConfig> =
            object : Parcelable.Creator<BusinessStripConfig> {
                override fun createFromParcel(parcel: Parcel): BusinessStripConfig {
                    // version is a non-null String when written, so the !! read holds for parcels
                    // this class wrote.
                    return BusinessStripConfig(
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<BusinessStripConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
