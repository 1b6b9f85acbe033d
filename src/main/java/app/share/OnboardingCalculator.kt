/*
 * Maps the stored onboarding time to a day bucket: 0 for the same calendar day, then 1, 3, 5, 7,
 * 15 or 30 on those exact days after it, and -1 otherwise. It works by stepping a copy of the
 * saved date forward and comparing calendar days, not elapsed hours.
 */
package app.share

import android.content.Context
import com.android.zero.common.ApplicationContext
import java.util.Calendar

object OnboardingCalculator {
fun getOnboardingStage(): Int {
    val sharedPreferences = ApplicationContext.context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)

    // With no stored value the epoch is used, so any present-day date ends in -1.
    val savedTimeMs = sharedPreferences.getLong("onboarding_time_ms", 0)
    val currentTimeMs = System.currentTimeMillis()

    val savedCalendar = Calendar.getInstance()
    val currentCalendar = Calendar.getInstance()

    savedCalendar.timeInMillis = savedTimeMs
    currentCalendar.timeInMillis = currentTimeMs

    // Check if savedDate is today
    if (savedCalendar.isSameDay(currentCalendar)) {
        return 0 // This is same as "Today"
    }

    // Step the saved date forward and compare it against day offsets 1, 3, 5, 7, 15 and 30
    savedCalendar.add(Calendar.DAY_OF_MONTH, 1)
    if (savedCalendar.isSameDay(currentCalendar)) {
        return 1 // DAY_1
    }
    // Offsets accumulate: saved on the 10th and now the 13th fails at the 11th, then matches on
    // the 13th, giving 3.
    savedCalendar.add(Calendar.DAY_OF_MONTH, 2)
    if (savedCalendar.isSameDay(currentCalendar)) {
        return 3
    }
    savedCalendar.add(Calendar.DAY_OF_MONTH, 2)
    if (savedCalendar.isSameDay(currentCalendar)) {
        return 5
    }
        savedCalendar.add(Calendar.DAY_OF_MONTH, 2)
    if (savedCalendar.isSameDay(currentCalendar)) {
        return 7
    }
    savedCalendar.add(Calendar.DAY_OF_MONTH, 8)
    if (savedCalendar.isSameDay(currentCalendar)) {
        return 15
    }
    savedCalendar.add(Calendar.DAY_OF_MONTH, 15)
    if (savedCalendar.isSameDay(currentCalendar)) {
        return 30
    }
    // Gaps not in the list, such as 2 days or more than 30, end here.
    return -1
}

/**
 * Compares day, month and year in each calendar's own zone, ignoring time of day; as a member
 * extension it is only usable within OnboardingCalculator.
 */
fun Calendar.isSameDay(otherDate: Calendar): Boolean {
    return get(Calendar.DAY_OF_MONTH) == otherDate.get(Calendar.DAY_OF_MONTH) &&
            get(Calendar.MONTH) == otherDate.get(Calendar.MONTH) &&
            get(Calendar.YEAR) == otherDate.get(Calendar.YEAR)
}
}
