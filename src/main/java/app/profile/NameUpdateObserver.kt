/*
 * Carries CollectNameDialog through a name update by reacting to Resource states. Loading swaps
 * the submit button for a progress bar. Success stores the returned user, sets IS_NAME_UPDATED and
 * dismisses the dialog. Error brings back the button, relabelled as retry.
 */
package app.profile

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.Observer
import app.share.hideView as hide
import app.share.makeVisible as show
import app.helpers.showToast
import app.share.UserPrefs
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.Resource
import com.android.zero.feed.data.models.User

class NameUpdateObserver(private val dialog: CollectNameDialog) :
    Observer<Resource<User>?> {

    override fun onChanged(response: Resource<User>?) {
        // Events are dropped once the dialog is detached, because binding access and getString
        // would fail without a host. A null value is ignored as well.
        if (dialog.isAdded && response != null) {
            when (response.status) {
                Resource.Status.LOADING -> {
                    dialog.binding.btnSubmit.hide()
                    dialog.binding.progressBar.show()
                }

                Resource.Status.SUCCESS -> {
                    // A success without data still hides the progress bar, runs the callback and
                    // dismisses; only the user save is skipped.
                    response.data?.let {
                        UserPrefs.saveUser(ApplicationContext.context, it)
                    }
                    dialog.binding.progressBar.hide()
                    dialog.nameUpdateSuccessCallback?.invoke()
                    val sharedPreferences =
                        ApplicationContext.context
                            .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    sharedPreferences.edit {
                        putBoolean("IS_NAME_UPDATED", true)
                    }
                    dialog.dismiss()
                }

                Resource.Status.ERROR -> {
                    dialog.binding.btnSubmit.show()
                    dialog.binding.progressBar.hide()
                    // The relabelled button keeps the same click listener, so tapping it submits
                    // again through onClick.
                    dialog.binding.btnSubmit.text = dialog.getString(R.string.retry)
                    dialog.context?.let {
                        it.showToast(dialog.getString(R.string.retry_updating_profile))
                    }
                }
            }
        }
    }
}
