package onboarding

import android.view.View
import android.widget.TextView
import com.android.zero.R
import com.android.zero.onboard.ui.LoginActivity

/**
 * Runnable whose kind picks the action. Kind 4: one second after the login screen's name step
 * moved on to the photo step (transition2), shows the photo instruction, as the photo step does
 * when it is reached directly.
 */
class DelayedTransitionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val activity = target as LoginActivity
                activity.binding.motionLayout.findViewById<TextView>(R.id.instruction).visibility = View.VISIBLE
                activity.binding.instruction.text = activity.resources.getString(R.string.photo_inst)
            }
        }
    }
}
