/*
 * Shows a full-screen carousel of flash posts that can appear over the lock screen, all set up in
 * onCreate. Posts come from the JSON in the FLASH_PAYLOAD extra. Only when that yields none are
 * they taken from the widget response cached in PERSIST_PREF, and if both give nothing the
 * activity closes its task at once. The list is then shuffled, trimmed to the remote-config size
 * and passed to a Compose root, together with a FlashClickHandler that calls back into this
 * activity. Showing the screen also writes two values to USER_PREF.
 */
package com.android.zero.flash

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.share.setLightStatusBarColor
import app.ui.binding.ComposeContainerBinding
import app.vaccination.states.GsonHelper
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.notification.data.FlashCarouselPostData
import com.android.zero.common.notification.data.FlashCarouselWrapper
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.widget.data.WidgetConfig
import flash.FlashNotificationActivityRoot

class FlashNotificationActivity : BaseActivity() {
    lateinit var binding: ComposeContainerBinding
    var posts = mutableListOf<FlashCarouselPostData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBarColor(R.color.status_bar_color_F2F9FB)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        if (intent.hasExtra("FLASH_PAYLOAD")) {
            val payload = intent?.getStringExtra("FLASH_PAYLOAD")
            payload?.let {
                val wrapper = GsonHelper.fromJson(payload, FlashCarouselWrapper::class.java)
                // A null wrapper or an empty data list leaves posts empty, which sends control to
                // the cached-widget fallback below.
                if (wrapper != null && !wrapper.data.isEmpty()) {
                    posts.addAll(wrapper.data)
                }
            }
        }
        if (posts.isEmpty()) {
            val persistantPrefs: SharedPreferences = getSharedPreferences(
                "PERSIST_PREF",
                Context.MODE_PRIVATE
            )
            val widgetResponse = persistantPrefs.getString("widget_response", "")
            val widgets: WidgetConfig? =
                if (widgetResponse.isNullOrEmpty()) {
                    null
                } else {
                    GsonHelper.fromJson(widgetResponse, WidgetConfig::class.java)
                }
            widgets?.let {
                for (contentItem in it.data.content_list) {
                    posts.add(FlashCarouselPostData.create(contentItem))
                }
            }
        }

        // When neither source has posts, the dummy bars are hidden just as on a dismiss, and
        // returning here means the layout is never inflated.
        if (posts.isEmpty()) {
            CommonViewModel.showDummyBar(false)
            CommonViewModel.showBottomDummyBar(false)
            finishAndRemoveTask()
            return;
        }
        posts.shuffle()

        // Caps the count at the remote-config size. For example, 7 shuffled posts with a size of 5
        // keep the first 5, while 3 posts with a size of 5 keep all 3.
        posts = posts.subList(0, minOf(FirebaseRemoteConfigUtil.flashScreenContentSize, posts.size))

        val view = layoutInflater.inflate(R.layout.activity_flash_notification, null, false)
        val layout = view as ConstraintLayout
        // Builds ComposeContainerBinding by hand and fails fast if the layout lacks
        // rootComposeView.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.rootComposeView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rootComposeView)
            )
        binding = ComposeContainerBinding(layout, layout, composeView)
        setContentView(layout)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        // API 27 and later use the activity methods to show over the lock screen and turn the
        // screen on, while older versions rely on the window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        binding.composeView.apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is released
            // when the activity is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FlashNotificationActivityRoot(posts, FlashClickHandler(this@FlashNotificationActivity))
            }
        }

        analytics.logEvent("flash_noti_displayed")
        // Stores when the screen was last shown, in milliseconds since the epoch, and then marks
        // the last flash as not failed.
        ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit()
            .putLong("last_flash_noti_shown_time", System.currentTimeMillis()).apply()
        ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit()
            .putBoolean("last_flash_fail", false).apply();

    }


     override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onStop() {
        super.onStop()
    }


}
