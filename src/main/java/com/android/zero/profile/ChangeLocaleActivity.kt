/*
 * Shows a language-selection fragment on a screen that ignores back presses. On creation it reads
 * and then clears a persisted first-visit flag, logging an analytics event only on that first
 * visit, and it adds the fragment only when the activity is not being restored. onResume acquires
 * a wake lock, onStop releases it, and onPause saves the pause time to a separate user preferences
 * store.
 */
package com.android.zero.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.profile.LanguageSelectionFragment
import app.share.AnalyticsTracker
import com.android.zero.R
import com.android.zero.common.ApplicationContext

class ChangeLocaleActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_locale)

        // This is read before the flag is overwritten below, so the first launch sees true (the
        // default when the key is absent) and every later launch sees false.
        val firstOpenAppLanguagePage =
            ApplicationContext.context.getSharedPreferences(
            "PERSIST_PREF",
            Context.MODE_PRIVATE
        ).getBoolean("first_open_app_lang_page", true)

        ApplicationContext.context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("first_open_app_lang_page", false)
            .commit()

        if (firstOpenAppLanguagePage)
            analytics.logEvent("first_open_app_lang_page")

        // On recreation the fragment manager restores the fragment added earlier, so adding it
        // again would stack a duplicate.
        if (savedInstanceState != null) return
        val mFragmentManager = supportFragmentManager
        val mBundle = Bundle()
        mBundle.putBoolean("asd34mns_1", true)
        val fragment = LanguageSelectionFragment.newInstance(mBundle)
        val layoutId = findViewById<View>(R.id.changeLocaleLayout).id
        val mFragmentTransaction = mFragmentManager.beginTransaction()
        mFragmentTransaction.add(layoutId, fragment)
        if (!fragment.isStateSaved) {
            mFragmentTransaction.commit()
        } else {
            mFragmentTransaction.commitAllowingStateLoss()
        }

    }

    override fun onBackPressed() {
        // Back navigation is intentionally ignored on this screen.
    }

    override fun onPause() {
        // This stores epoch milliseconds and is written synchronously before the base class pause
        // runs.
        ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit()
            .putLong("activity_paused_time", System.currentTimeMillis())
            .commit()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        acquireWakeLock()

    }

    override fun onStop() {
        super.onStop()
        releaseWakeLock()
    }
}
