/*
 * Runs launch-time setup in one onCreate pass. It shows the splash layout, requests app config,
 * starts app initialisation, records first-open and launch-count flags in preferences, and starts
 * background work to fetch a token and delete old notifications. It then aligns the app language
 * with the device language, which may restart the app, and finally passes the intent's deep link
 * to DeepLinkHandler. Order matters: last_launch_time is read for the daily check before it is
 * overwritten.
 */
package com.android.zero.onboard.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.locationpicker.SplashAlarmRunnable
import app.permission.DeepLinkHandler
import app.share.CommonUtils
import app.share.InitAppState
import app.share.LanguageResolver
import app.share.UserPrefs
import app.share.UxCamManager
import app.twitter.TwToken
import app.ui.binding.SplashBindingBase
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.database.ShuruRoomDB
import com.android.zero.onboard.viewmodels.OnBoardingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {
    private val viewModel: OnBoardingViewModel by viewModel()

    lateinit var binding: SplashBindingBase
    private val tag = "SplashActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val start = System.currentTimeMillis()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        setContentView(binding.root)

        viewModel.fetchAppConfig(SplashAlarmRunnable.FIRST)

        // Starts app initialisation on the IO dispatcher
        InitAppState.initialize()

        val userPrefs = UserPrefs.getPersistPrefs(this)
        // A user is created only when the first-time flag is absent or true and no uid is stored
        // yet, so later launches keep the existing user.
        if (userPrefs.getBoolean("PREF_IS_FIRST_TIME", true) && UserPrefs.getUid(this) == null) {
            UserPrefs.initUser(this)
        }

        // App Install
        val isFirst =
                UserPrefs.getPersistPrefs(ApplicationContext.context).getBoolean("first_open_app", true)
        // The flag is cleared right after it is read, and commit writes it synchronously, so
        // isFirst is true only on the very first launch and the install events are logged once.
        UserPrefs.getPersistPrefs(ApplicationContext.context).edit().putBoolean("first_open_app", false)
            .commit()
        if (isFirst) {
            analytics.logEvent("first_open_app")
            analytics.logEvent("onb_fresh_install")
            UxCamManager.startRecordingIfEligible()
        }

        val app_open_count =
                UserPrefs.getPersistPrefs(ApplicationContext.context).getInt("launch_count", 0)
        // The count is 0 only before the first increment, for example 0 sets the flag and stores
        // 1. The flag goes into the user prefs, while the counter lives in the persist prefs.
        if (app_open_count == 0)
            UserPrefs.getUserPrefs(ApplicationContext.context).edit().putBoolean("first_open_in_this_build", true).commit()
        UserPrefs.getPersistPrefs(ApplicationContext.context).edit().putInt(
            "launch_count",
            app_open_count + 1
        ).apply()

        // Fetch the token at most once a day
        if (FirebaseRemoteConfigUtil.requestForTwToken() && System.currentTimeMillis() -
                UserPrefs.getUserPrefs(ApplicationContext.context).getLong("last_launch_time", 0L) >= TimeUnit.DAYS.toMillis(1))
            GlobalScope.launch(Dispatchers.IO) {
                TwToken.fetchToken()
            }

        GlobalScope.launch(Dispatchers.IO) {
            ShuruRoomDB.getDatabase().getPostedNotificationDao().deleteOldNotifications()
        }

        // This must stay after the daily token check. Writing it earlier would make the elapsed
        // time about 0, and the token would never be fetched.
        UserPrefs.getUserPrefs(ApplicationContext.context).edit().putLong("last_launch_time", System.currentTimeMillis()).commit()

        CommonUtils.logDebug(
            tag,
            "Device Language: " + LanguageResolver.resolveLanguage()
        )

        if (!UserPrefs.getUserPrefs(ApplicationContext.context).getBoolean(
                "lang_change_manually",
                false
            )
        ) {
            // Runs only when the user has not picked a language by hand. If the stored language
            // differs from the resolved device language, it is saved and applied, then the app
            // restarts.
            if (UserPrefs.getLanguage(this) != LanguageResolver.resolveLanguage()) {
                UserPrefs.setLanguage(
                    this,
                    LanguageResolver.resolveLanguage()
                )
                CommonUtils.setAppLanguage(this, LanguageResolver.resolveLanguage())
                CommonUtils.restartApp()
            }
        }

        val intent = intent
        val extras = intent.extras // intent extra can be null
        // The intent's data URI takes precedence. The "deep_link" extra is used only when the data
        // is null or empty, and deepLink may still be null when passed on.
        var deepLink: String? = null
        val intentData = intent.data
        if (intentData != null) {
            deepLink = intentData.toString()
        }

        if (deepLink.isNullOrEmpty()) {
            deepLink = extras?.getString("deep_link")
        }

        DeepLinkHandler.restartWithDeepLink(this, deepLink, extras, intent)
    }
}
