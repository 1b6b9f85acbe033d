/*
 * Handles the confirm press on the language screen, which ends by closing the screen, restarting
 * the app or launching the main screen. It compares the fragment's selectedLanguage with the
 * stored language. An unchanged or absent choice is left to the fragment's finishSelection. A new
 * choice is saved and applied first, and then the onboarding flag picks the exit path.
 */
package app.profile

import android.content.Context
import android.view.View
import app.base.BaseActivity
import app.share.CommonUtils
import app.share.UserPrefs
import com.android.zero.common.ApplicationContext
import com.android.zero.common.IntentProvider

class ConfirmLanguageClickListener(
    private val languageSelectionFragment: LanguageSelectionFragment,
    private val context: Context,
    private val fromOnboarding: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        UserPrefs.saveActivityPausedTime()

        // Save selection on OK
        val model = languageSelectionFragment.selectedLanguage
        if (model != null) {
            // Picking the code that is already stored changes nothing, so the screen only closes
            // by the fragment's own rules.
            if(model.languageCode == UserPrefs.getLanguage(context)){
                languageSelectionFragment.finishSelection()
            } else {
                UserPrefs.setLanguage(context, model.languageCode)
                CommonUtils.setAppLanguage(context, model.languageCode)
                if (fromOnboarding) {
                    languageSelectionFragment.eventTracker.logEventWithAction(
                        "onb_lang_confirmed",
                        model.languageCode
                    )
                    languageSelectionFragment.startActivity(IntentProvider.startMainActivity(languageSelectionFragment.requireActivity() as BaseActivity))
                    languageSelectionFragment.requireActivity().finish()
                } else {
                    languageSelectionFragment.eventTracker.logEventWithAction(
                        "language_changed",
                        model.languageCode
                    )
                    // commit() writes synchronously, so the flag is stored before restartApp runs.
                    UserPrefs.getUserPrefs(ApplicationContext.context)
                        .edit()
                        .putBoolean("lang_change_manually", true)
                        .commit()
                    CommonUtils.restartApp()
                }
            }
        } else {
            languageSelectionFragment.finishSelection()
        }
    }
}
