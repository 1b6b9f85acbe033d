/*
 * Shows one of three profile screens in R.id.base_layout, chosen by the SettingsEntry in the
 * "intent_type" extra, and falls back to the settings screen otherwise. Activity results are
 * logged through ActivityResultLogger with the inherited analytics. The wake lock from
 * BaseActivity is taken in onResume and let go in onStop.
 */
package com.android.zero.profile

import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import com.android.zero.R
import logging.ActivityResultLogger
import app.profile.EditProfileFragment
import app.profile.LanguageSelectionFragment
import app.profile.SettingsEntry
import app.profile.SettingsFragment
import app.share.openFragment

class SettingsActivity : BaseActivity() {
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Every result goes to logActivityResult before the base class, whatever the request
        // code.
        ActivityResultLogger.logActivityResult(
            requestCode,
            resultCode,
            data,
            null,
            analytics = analytics
        )
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        // Retrieve the intent and its type
        val intent = intent
        // The safe cast turns a missing extra, or one that isn't a SettingsEntry, into null, so
        // the elvis gives SETTINGS; for example, an intent with no extras opens SettingsFragment.
        val intentType = intent
            ?.getSerializableExtra("intent_type")
                as? SettingsEntry
                ?: SettingsEntry.SETTINGS

        val fragmentManager = supportFragmentManager

        // Determine the fragment to display based on the intent type
        when (intentType) {
            // Only this branch passes addToBackStack = true.
            SettingsEntry.EDIT_PROFILE -> {
                fragmentManager.openFragment(
                    EditProfileFragment(),
                    R.id.base_layout,
                    addToBackStack = true
                )
            }

            SettingsEntry.SETTINGS -> {
                fragmentManager.openFragment(
                    SettingsFragment(),
                    R.id.base_layout,
                    addToBackStack = false
                )
            }

            SettingsEntry.LANGUAGE -> {
                // The fragment gets this flag as false through the arguments Bundle handed to
                // newInstance.
                val arg = Bundle().apply {
                    putBoolean("asd34mns_1", false)
                }
                fragmentManager.openFragment(
                    LanguageSelectionFragment.newInstance(arg),
                    R.id.base_layout,
                    addToBackStack = false
                )
            }

            else -> {
                // Reached for any other SettingsEntry value, and does the same as the SETTINGS
                // branch.
                fragmentManager.openFragment(
                    SettingsFragment(),
                    R.id.base_layout,
                    addToBackStack = false
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Taken on every resume but let go only in onStop, so the lock stays held while the
        // activity is paused yet still visible.
        acquireWakeLock()
    }

    override fun onStop() {
        super.onStop()
        releaseWakeLock()
    }
}
