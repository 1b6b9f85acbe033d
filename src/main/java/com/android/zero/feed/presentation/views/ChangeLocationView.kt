/*
 * A header bar for the feed that shows the user's avatar and location text and turns taps on its
 * buttons into screen changes: fragments opened on the current activity, deep links, or a list
 * dialog. The init block wires the click listeners, and every tap goes through the single onClick,
 * which drops taps that arrive within one second of the last accepted one. While the view is
 * attached, two observers are registered with observeForever. One redraws the avatar and location
 * when profile sync finishes; the other follows the top header data. Both are removed in
 * onDetachedFromWindow, so the two lifecycle callbacks must stay paired.
 */
package com.android.zero.feed.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.OptIn
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import androidx.media3.common.util.UnstableApi
import app.base.BaseActivity
import app.feed.story.TopHeaderObserver
import com.android.zero.R
import com.android.zero.call.CallLogsFragment
import com.android.zero.common.ApplicationContext
import com.android.zero.common.UserProfileSync
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.domain.data.CurrentLocationData
import com.android.zero.dtos.response.TopHeaderData
import com.android.zero.search.TestSearchFragment
import com.android.zero.ui.notifications.NotificationsFragment
import app.ui.binding.ChangeLocationViewBinding
import app.permission.DeepLinkHandler
import app.cards.ListDialogFragment
import app.player.AudioVideoPlayerManager
import app.quote.ui.QuoteBuilderFragment
import app.share.EventTracker
import app.share.InitAppState
import app.share.UserPrefs
import app.share.dpToPx
import app.share.hideView
import app.share.setSafeClickListener
import app.share.commitFragment
import app.share.openFragment
import utils.sanitizeName

@StabilityInferred(parameters = 0)
class ChangeLocationView @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet
        ) : LinearLayout(context, attrs), View.OnClickListener {

            /**
             * Inflated with attachToParent set to true, so the layout's views become children of
             * this LinearLayout. The binding is public, so callers can reach the header's views
             * directly.
             */
            val binding = ChangeLocationViewBinding.inflate(LayoutInflater.from(context), this, true)
            /**
             * This class never assigns observer or locationObserver; reading either before some
             * caller sets it throws UninitializedPropertyAccessException.
             */
            lateinit var observer: Observer<Int>
            lateinit var locationObserver: Observer<Boolean>
            /**
             * Wall-clock millis of the last accepted click. Because it starts at 0, the first
             * click always passes the one-second check in onClick.
             */
            private var lastClickTime: Long = 0
            /**
             * Assigned in init, so it is always set before onAttachedToWindow registers it.
             */
            private lateinit var topHeaderObserver: Observer<TopHeaderData?>

            init {
                // The remote-config check runs once, at construction; a later config change does
                // not hide or show an existing bar.
                if (FirebaseRemoteConfigUtil.hideSearchBar()) binding.homeSearch.hideView()

                // Fills the avatar and the location text from stored preferences right away,
                // before any sync result arrives.
                refreshUserImage()

                // Registered with observeForever while attached, because this view has no
                // lifecycle owner of its own.
                topHeaderObserver = TopHeaderObserver(this)

                binding.Testing.setSafeClickListener() { }

                // The settings button is hidden when bottom tabs are enabled, which leaves its
                // click branch unreachable in that case.
                if (FirebaseRemoteConfigUtil.isBottomTabsEnabled) binding.setting.hideView()

                // These three use setSafeClickListener and the four below use plain
                // setOnClickListener; either way the tap lands in onClick, whose own one-second
                // gate still applies.
                binding.shareCl.setSafeClickListener(this)
               binding.homeSearch.setSafeClickListener(this)
                binding.setting.setSafeClickListener(this)

                binding.changeLanguage.setOnClickListener(this)
                binding.notificationLayout.setOnClickListener(this)
                binding.statusAndQuotes.setOnClickListener(this)
                binding.wallet.setOnClickListener(this)
            }

            /**
             * Both this method and refreshUserImage write locationText, so whichever runs last
             * wins; a sync that completes after this call replaces the text with the stored
             * sub-locality.
             */
            fun updateLocation(currentLocationData: CurrentLocationData) {
                binding.locationText.text = currentLocationData.currentLocationString
            }

            fun refreshUserImage() {
                // Passes the stored image URL, the sanitized user name, a 45dp size converted to
                // pixels, a placeholder drawable and a 14f text size.
                binding.userImage.loadImage(
                    UserPrefs.getUserImageUrl(ApplicationContext.context),
                    UserPrefs.getUserName(ApplicationContext.context).sanitizeName(),
                    this.dpToPx(45.0f),
                    R.drawable.dummy_profile,
                    textSize = 14.0f
                )

                binding.locationText.text = UserPrefs.getSubLocality(ApplicationContext.context)
            }

            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                // A new observer is built on each attach, and detach removes that same instance.
                // Only a true value triggers a refresh; false is ignored.
                userSyncObserver = Observer { synced ->
                    if (synced) {
                        // Refresh UI after sync completes
                        refreshUserImage()
                    }
                }
                // LiveData hands an observer its current value as soon as it is registered, so if
                // sync already completed, the avatar refreshes on attach. observeForever needs the
                // matching removeObserver in onDetachedFromWindow, or the view stays referenced.
                UserProfileSync.userSyncCompleted.observeForever(userSyncObserver)
                InitAppState.topHeaderLiveData.observeForever(topHeaderObserver)
            }

            /**
             * Set only in onAttachedToWindow, so onDetachedFromWindow depends on an earlier attach
             * having run.
             */
            private lateinit var userSyncObserver: Observer<Boolean>

            @OptIn(markerClass = [UnstableApi::class])
            override fun onClick(v: View) {
                // Ignore clicks that come within a second of the previous one
                if (System.currentTimeMillis() - lastClickTime < 1000) return
                // Only accepted clicks update the timestamp. Example: a click accepted at 5000 ms,
                // then taps at 5600 (ignored) and 6100 (accepted, since 6100 − 5000 = 1100 ≥
                // 1000).
                lastClickTime = System.currentTimeMillis()

                // The first matching id wins, and an id that matches no branch does nothing. Each
                // branch casts activityContext to BaseActivity, which throws ClassCastException if
                // the current activity is anything else.
                when {
                    v.id == R.id.notificationLayout -> {
                        // The event payload is the stored login flag as the string "true" or
                        // "false", defaulting to false when the preference is absent.
                        EventTracker.trackEventWithData(
                            "noti_icon_clicked",
                            context.getSharedPreferences(
                                "USER_PREF",
                                Context.MODE_PRIVATE
                            ).getBoolean("PREF_IS_USER_LOGIN", false).toString(),
                            false
                        )

                        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                            NotificationsFragment(),
                            R.id.home_root_view,
                            true,
                            true
                        )
                    }

                    v.id == R.id.callLogs -> {
                        val fragment = CallLogsFragment()
                        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.commitFragment(
                            fragment,
                            android.R.id.content,
                            true,
                            true,
                            0,
                            0,
                            false
                        )
                    }

                    v.id == R.id.share_cl -> {
                        // Copies the resource string array into the ArrayList that newInstance
                        // takes.
                        val list = arrayListOf<String>().apply {
                            addAll(resources.getStringArray(R.array.home_drawer_popup))
                        }
                        // Empty title. The callback's onSuccess is empty, so choosing an item or
                        // dismissing the dialog does nothing extra.
                        val dialog = ListDialogFragment.newInstance("", list, object :
                            ListDialogFragment.DismissCallback {
                            override fun onSuccess(position: Int, option: View, item: String?) {}
                        })
                        dialog.show(
                            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager,
                            "generic list dialog"
                        )
                    }

                    v.id == R.id.homeSearch -> {
                        val fragment = TestSearchFragment()
                        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                            fragment,
                            R.id.home_root_view,
                            true,
                            true
                        )
                    }

                    // Language change is a deep link only; unlike notifications and quotes, no
                    // event is tracked.
                    v.id == R.id.changeLanguage -> DeepLinkHandler
                        .handleDeepLink("https://www.localfeed.example/language")

                    v.id == R.id.statusAndQuotes -> {
                        EventTracker.trackEventWithData(
                            "quotes",
                            "quote_entry",
                            false
                        )
                        // Pauses the shared player first, so playback stops before the quote
                        // builder covers the whole content area without animation.
                        AudioVideoPlayerManager.getInstance().pausePlayer()
                        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                            QuoteBuilderFragment.newInstance(),
                            android.R.id.content,
                            addToBackStack = true,
                            animate = false
                        )
                    }
                    // The setting view's id, from this module's R (the layout declares it).
                    v.id == R.id.setting -> {
                        // Settings and wallet also route through DeepLinkHandler with fixed links
                        // instead of opening fragments here.
                        DeepLinkHandler.handleDeepLink("https://localfeed.example/profile")
                    }
                    v.id == R.id.wallet -> DeepLinkHandler.handleDeepLink("https://localfeed.example/app/wallet?title=Your%20wallet")
                }
            }

            override fun onDetachedFromWindow() {
                super.onDetachedFromWindow()
                // Removes the exact instances that onAttachedToWindow registered.
                UserProfileSync.userSyncCompleted.removeObserver(userSyncObserver)
                InitAppState.topHeaderLiveData.removeObserver(topHeaderObserver)
            }

        }
