/*
 * Handles taps in ListDialogFragment's list by comparing the tapped label with localized strings,
 * so an item acts only if its text exactly equals one of those resources. The dialog is always
 * dismissed first; any unmatched label does nothing more.
 */
package app.cards

import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.share.shareApp
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.onboard.ui.CheckUserLocationActivity

class DialogItemClickListener(private val dialog: ListDialogFragment) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        dialog.dismiss()
        if (dialog.items[position] == dialog.resources.getString(R.string.share_app)) {
            dialog.context?.let { it1 -> shareApp(it1) }
        } else if (dialog.items[position] == dialog.resources.getString(R.string.change_location_v1)) {
            val bundle = Bundle()
            // These three flags tell CheckUserLocationActivity how to run when it is opened from
            // this menu rather than from onboarding.
            bundle.putBoolean("no_location_filter", true)
            bundle.putBoolean("request_from_outside", true)
            bundle.putBoolean("update_data_on_server", true)
            val intent = Intent(dialog.context, CheckUserLocationActivity::class.java)
            intent.putExtras(bundle)
            (ApplicationContext.activityContext as BaseActivity).startActivityForResult(
                intent, 105
            )

        }
    }
}
