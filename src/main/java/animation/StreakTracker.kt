/*
 * Works out, when constructed, which streak day the user is on, that day's post limit from remote
 * config and how many posts were seen today, all from the "USER_PREF" preferences. If
 * certificate_earn_date is today the day is 1; if it was yesterday the day is the stored
 * current_streak plus 1; otherwise it is 1. today_post_seen is kept only when today_post_seen_time
 * falls on today; otherwise both keys are reset. remainingPosts starts as the limit minus the
 * posts seen, and showCertificateDialog opens CertificateFragment over the current activity.
 */
package animation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.BaseActivity
import app.share.CommonUtils
import app.share.TransitionType
import app.share.openFragment
import certificate.CertificateFragment
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import java.util.Calendar

class StreakTracker {

    var dailyPostLimit: Int
    /**
     * The default of 1 is always replaced by the value computed in init.
     */
    var currentDay: Int = 1
    var todayPostSeen: Int
    var currentStreak: Int
    var certificateVisible = MutableLiveData(false)
    val remainingPosts: MutableLiveData<Int>

    /**
     * Does nothing when remote config is missing or has certificates off; otherwise casts
     * ApplicationContext.activityContext to BaseActivity, so that context must be one, and shows
     * CertificateFragment in android.R.id.content sliding bottom to top.
     */
    fun showCertificateDialog() {
        val config = FirebaseRemoteConfigUtil.getPostSeenCounterConfig()
        if (config == null || !config.isCertificateEnabled) return
        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
            CertificateFragment(),
            android.R.id.content,
            true,
            false,
            TransitionType.BOTTOM_TO_TOP
        )
    }

    init {
        // The day calculation below reads this key again from preferences rather than using this
        // field.
        currentStreak = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getInt("current_streak", 0)

        // A missing key gives 0, a moment decades in the past, which matches neither today nor
        // yesterday, so a first run lands on day 1.
        val certificateEarnDate = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getLong("certificate_earn_date", 0)
        val certificateCalender = Calendar.getInstance()
        certificateCalender.timeInMillis = certificateEarnDate

        val currentTime = System.currentTimeMillis()
        val currentCalender = Calendar.getInstance()
        currentCalender.timeInMillis = currentTime

        // The streak only continues when the certificate was earned the day before today
        val currentDay = if (currentCalender[Calendar.DAY_OF_MONTH] == certificateCalender[Calendar.DAY_OF_MONTH]
            && currentCalender[Calendar.MONTH] == certificateCalender[Calendar.MONTH]
            && currentCalender[Calendar.YEAR] == certificateCalender[Calendar.YEAR]
        ) {
            // A certificate already earned today also gives day 1 here.
            1
        } else {
            // Calendar.add rolls over months and years, so an earn date of 31 Jan becomes 1 Feb
            // and still matches a current date of 1 Feb; for example, earned 9 Mar with a stored
            // streak of 3, opened 10 Mar, gives day 4.
            certificateCalender.add(Calendar.DATE, 1)
            if (certificateCalender[Calendar.DAY_OF_MONTH] == currentCalender[Calendar.DAY_OF_MONTH]
                && certificateCalender[Calendar.MONTH] == currentCalender[Calendar.MONTH]
                && certificateCalender[Calendar.YEAR] == currentCalender[Calendar.YEAR]
            ) {
                ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getInt("current_streak", 0) + 1
            } else {
                1
            }
        }
        CommonUtils.logDebug("PollCheck", "calculateCurrentDay: $currentDay, currentCalender: $currentCalender, certificateCalender: $certificateCalender")
        this.currentDay = currentDay

        // Day 5 and every later day use the day5 limit, so day 7 reads day5; a missing config
        // gives a limit of 0.
        dailyPostLimit = when (this.currentDay) {
            1 -> FirebaseRemoteConfigUtil.getPostSeenCounterConfig()?.day1 ?: 0
            2 -> FirebaseRemoteConfigUtil.getPostSeenCounterConfig()?.day2 ?: 0
            3 -> FirebaseRemoteConfigUtil.getPostSeenCounterConfig()?.day3 ?: 0
            4 -> FirebaseRemoteConfigUtil.getPostSeenCounterConfig()?.day4 ?: 0
            else -> FirebaseRemoteConfigUtil.getPostSeenCounterConfig()?.day5 ?: 0
        }

        todayPostSeen = run {
            // Same calendar-date test as above: year, month and day of month must all match,
            // whatever the time of day.
            val todayPostSeenTime = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getLong("today_post_seen_time", 0L)
            val todayPostSeenCalender = Calendar.getInstance()
            todayPostSeenCalender.timeInMillis = todayPostSeenTime
            val currentCalender = Calendar.getInstance()
            currentCalender.timeInMillis = System.currentTimeMillis()
            if (todayPostSeenCalender[Calendar.DAY_OF_MONTH] == currentCalender[Calendar.DAY_OF_MONTH] &&
                todayPostSeenCalender[Calendar.MONTH] == currentCalender[Calendar.MONTH] &&
                todayPostSeenCalender[Calendar.YEAR] == currentCalender[Calendar.YEAR]
            ) {
                // Same day, return the count
                ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getInt("today_post_seen", 0)
            } else {
                // New day, reset the count
                ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    .edit()
                    .putLong("today_post_seen_time", System.currentTimeMillis())
                    .apply()

                // apply updates the in-memory preferences at once and writes to disk later; the
                // count returned for the new day is 0 either way.
                ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("today_post_seen", 0)
                    .apply()
                0
            }
        }
        // Can be negative when more posts were seen than allowed: for example, a limit of 0 from a
        // missing config with 3 posts seen gives -3.
        remainingPosts = MutableLiveData(dailyPostLimit - todayPostSeen)
    }
}
