package app.share

import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.android.zero.AppTestRunner
import com.android.zero.resetAppState
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(AppTestRunner::class)
class OnboardingCalculatorTest {
    @After
    fun tearDown() = resetAppState()

    /** Saves an onboarding time [days] calendar days back, as the app keeps it, and reads the stage. */
    private fun stageAfter(days: Int): Int {
        val app = RuntimeEnvironment.getApplication()
        val saved = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -days) }
        app.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit()
            .putLong("onboarding_time_ms", saved.timeInMillis).commit()
        return OnboardingCalculator.getOnboardingStage()
    }

    @Test
    fun stageIsTheDayOffsetOnlyOnTheMilestoneDays() {
        assertEquals(0, stageAfter(0))
        assertEquals(1, stageAfter(1))
        assertEquals(-1, stageAfter(2))
        assertEquals(3, stageAfter(3))
        assertEquals(7, stageAfter(7))
        assertEquals(15, stageAfter(15))
        assertEquals(30, stageAfter(30))
        assertEquals(-1, stageAfter(31))
    }
}
