/*
 * Handles the profile-not-found sheet: the positive button goes back in the activity, and the
 * negative does nothing.
 */
package com.android.zero.profile

import androidx.fragment.app.FragmentActivity

import app.cards.GenericBottomSheet

class ProfileNotFoundListener(private val activity: FragmentActivity) : GenericBottomSheet.ConfirmListener {
    override fun oPositiveClick() {
        activity.onBackPressed()
    }

    override fun oNegativeClick() {

    }
}
