/*
 * Reload action for the feed fragment. It syncs user device details, observes the onboarding live
 * data with the fragment as lifecycle owner, and then loads the feed with refresh set.
 */
package com.android.zero.feed.presentation.fragment

import app.feed.ui.GuestLoginObserver

class ReloadFeedReference(
    private val receiver: ListFeedFragment
) : () -> Unit {

    /**
     * Created once per instance, so repeated invocations register the same observer object.
     */
    private val guestLoginObserver by lazy { GuestLoginObserver(receiver) }

    override fun invoke() {
        receiver.userDeviceSyncLazy.value.syncUserDeviceDetails(
            receiver.requireContext()
        )
        receiver.userDeviceSyncLazy.value.onBoardUserLiveData.observe(
            receiver,
            guestLoginObserver
        )
        receiver.loadFeedData(true)
    }
}
