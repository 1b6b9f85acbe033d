/*
 * Observes the remaining-post count for the list feed and drives its countdown badge. In feed mode
 * outside profile mode, when the certificate earn date stored in USER_PREF is not today, a
 * non-negative count is split into tens and units digits and the units digit slides in. The badge
 * turns yellow below half of the daily post limit and green below a third. Every other case falls
 * through to hiding either the countdown or the post countdown layout. fragment.retryCount carries
 * the tint stage from one call to the next.
 */
package app.feed.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.share.hideView
import app.share.makeVisible
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import java.util.Calendar

internal class CountDownObserver(private val feedFragment: ListFeedFragment) : Observer<Int> {
    override fun onChanged(integer: Int) {
        // Zero both shows the streak here and continues into the countdown branch below; negative
        // counts only show the streak.
        if (integer <= 0) {
            feedFragment.binding.streakCount.setText(
                feedFragment.postSeenCounter?.currentStreak.toString()
            )
        }
        if (integer >= 0) {
            var showCountDownTimer = false
            if (!feedFragment.isProfileMode()) {
                val sharedPreferences = ApplicationContext.context.getSharedPreferences(
                    "USER_PREF",
                    Context.MODE_PRIVATE
                )
                // A missing date defaults to 0, the epoch, which is never today, so users without
                // a stored date see the countdown.
                val earnDate = sharedPreferences.getLong(
                    "certificate_earn_date", 0
                )
                val earnCalendar = Calendar.getInstance()
                earnCalendar.timeInMillis = earnDate
                val currentDate = System.currentTimeMillis()
                val todayCalendar = Calendar.getInstance()
                todayCalendar.timeInMillis = currentDate
                // The day is compared field by field in the default time zone, so a certificate
                // earned earlier today suppresses the countdown.
                val isSameDay = (todayCalendar[Calendar.DAY_OF_MONTH] ==
                        earnCalendar[Calendar.DAY_OF_MONTH]
                        && (todayCalendar[Calendar.MONTH] ==
                        earnCalendar[Calendar.MONTH]
                        && (todayCalendar[Calendar.YEAR] ==
                        earnCalendar[Calendar.YEAR])))
                if (!isSameDay && feedFragment.isFeedMode()) {
                    showCountDownTimer = true
                }
                if (showCountDownTimer) {
                    feedFragment.binding.countDown.makeVisible()
                    // Example: 27 gives units 7 and tens 2; 123 gives units 3 and tens 12, so all
                    // leading digits land in the tens view.
                    val units = integer % 10
                    val tens = integer / 10

                    // Get the initial position (off-screen top) and final position
                    val startY = -feedFragment.binding.countDownUnit.height.toFloat()
                    val endY = 0f

                    // Create the ObjectAnimator
                    val itemAnimator =
                        ObjectAnimator.ofFloat(feedFragment.binding.countDownUnit, "translationY", startY, endY)
                    itemAnimator.duration = 500
                    itemAnimator.interpolator =
                        DecelerateInterpolator()

                    feedFragment.binding.countDownUnit.text = units.toString()
                    feedFragment.binding.countDown.text = tens.toString()
                    itemAnimator.start()
                    // With no counter or limit the limit becomes 0, no threshold can match a
                    // non-negative count, and the stage resets to 0.
                    val limit = feedFragment.postSeenCounter?.dailyPostLimit?:0
                    // Example with limit 30: counts 0 to 9 are green, 10 to 14 are yellow, and 15
                    // or more reset the stage.
                    if (integer < (limit / 3)) {
                        // retryCount is the colour stage (0 none, 1 yellow, 2 green); tints apply
                        // only on entering a stage, so repeated ticks do not recolour.
                        if (feedFragment.retryCount != 2) {
                            val color = ContextCompat.getColor(
                                feedFragment.requireContext(),
                                R.color.green
                            )
                            feedFragment.binding.countDownCard
                                .backgroundTintList = ColorStateList.valueOf(color)
                            feedFragment.binding.countDown.setTextColor(
                                ContextCompat.getColor(
                                    feedFragment.requireContext(),
                                    R.color.white
                                )
                            )
                            feedFragment.binding.countDownIcon
                                .imageTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(feedFragment.requireContext(), R.color.white)
                                )
                            feedFragment.binding.countDownUnit.setTextColor(
                                ContextCompat.getColor(feedFragment.requireContext(), R.color.white)
                            )
                        }
                        feedFragment.retryCount = 2
                    } else if (integer < (limit / 2)) {
                        // Yellow is applied only from stage 0; coming from green, the stage drops
                        // to 1 but the colours stay unchanged.
                        if (feedFragment.retryCount == 0) {
                            val color = ContextCompat.getColor(
                                feedFragment.requireContext(),
                                R.color.yellow_FFFF00
                            )
                            feedFragment.binding.countDownCard
                                .backgroundTintList = ColorStateList.valueOf(color)
                            feedFragment.binding.countDown.setTextColor(
                                ContextCompat.getColor(feedFragment.requireContext(), R.color.black)
                            )
                            feedFragment.binding.countDownUnit.setTextColor(
                                ContextCompat.getColor(
                                    feedFragment.requireContext(),
                                    R.color.black
                                )
                            )
                            feedFragment.binding.countDownIcon
                                .imageTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(feedFragment.requireContext(), R.color.black)
                                )
                        }
                        feedFragment.retryCount = 1
                    } else {
                        // Resetting the stage does not restore the default tints, so the next drop
                        // below half tints yellow again.
                        feedFragment.retryCount = 0
                    }
                    // Returning skips the hiding logic below, which therefore runs only for
                    // negative counts, profile mode, non-feed mode or a certificate earned today.
                    return
                }
            }
        }
        // Profile mode and non-feed mode hide the whole post countdown layout; feed mode hides
        // only countDownLL, and only on the earn day.
        if (!feedFragment.isProfileMode()) {
            if (feedFragment.isFeedMode()) {
                val sharedPreferences = ApplicationContext.context.getSharedPreferences(
                    "USER_PREF",
                    Context.MODE_PRIVATE
                )
                val earnDate = sharedPreferences.getLong(
                    "certificate_earn_date", 0
                )
                val earnCalendar = Calendar.getInstance()
                earnCalendar.timeInMillis = earnDate
                val currentDate = System.currentTimeMillis()
                val todayCalendar = Calendar.getInstance()
                todayCalendar.timeInMillis = currentDate
                // This repeats the earlier day check because that result is scoped to the
                // non-negative branch.
                val isSameDay = (todayCalendar[Calendar.DAY_OF_MONTH] ==
                        earnCalendar[Calendar.DAY_OF_MONTH]
                        && (todayCalendar[Calendar.MONTH] ==
                        earnCalendar[Calendar.MONTH]
                        && (todayCalendar[Calendar.YEAR] ==
                        earnCalendar[Calendar.YEAR])))
                if (isSameDay) {
                    feedFragment.binding.countDownLL.hideView()
                }
            } else {
                feedFragment.binding.postCountDownLL.hideView()
            }
        } else {
            feedFragment.binding.postCountDownLL.hideView()
        }
    }
}
