/*
 * Restyles one bottom-navigation tab from remote config when the observed result is true and the
 * public tab config is enabled. A false result or a missing or disabled config leaves both views
 * unchanged.
 */
package app.home.tabs

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.bumptech.glide.Glide
import app.share.CommonUtils
import app.share.UserPrefs

class BottomNavTabObserver(private val icon: ImageView, private val label: TextView) :
    Observer<Boolean> {
    override fun onChanged(isSuccess: Boolean) {
        CommonUtils.logDebug("BottomNavigationController", isSuccess)


        if (isSuccess) {
            val tabConfig = FirebaseRemoteConfigUtil.getPublicTabConfig()
            if (tabConfig?.enabled == true) {
                // A tab named exactly "Ads" gets the bundled promote icon instead of the
                // configured icon.
                Glide.with(ApplicationContext.context).asDrawable()
                    .load(if (tabConfig.tabName == "Ads") R.drawable.promote_tab_icon else tabConfig.icon)
                    .into(icon)

                val tabName = tabConfig.tabNames?.get(
                    UserPrefs.getLanguage(
                        ApplicationContext.activityContext
                    )
                )
                // Falls back to the single tabName when tabNames is null or has no entry for the
                // user's language.
                if (tabName != null) {
                    label.text = tabName
                } else {
                    label.text = tabConfig.tabName
                }

            }
        }
    }
}
