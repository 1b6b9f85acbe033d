/*
 * Onboarding screen that offers to pin the LatestPostWidget provider to the home screen. The
 * layout is bound through ActionButtonBinding. The button and the bold text both request a pin and
 * then go back, while the plain text only goes back. Each pin request logs an analytics event. On
 * Android O and newer, it also asks the launcher to pin the widget, passing a preview layout and a
 * broadcast to WidgetPinnedReceiver for the reply.
 */
package app.widget.onboard

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import app.share.AnalyticsTracker
import app.ui.base.BaseFragment
import app.ui.binding.ActionButtonBinding
import com.android.zero.R
import com.android.zero.widget.LatestPostWidget
import com.android.zero.widget.WidgetPinnedReceiver

class WidgetOnboardFragment : BaseFragment(), View.OnClickListener {

    /**
     * Null before onCreateView runs, so every access uses safe calls.
     */
    private var binding: ActionButtonBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        val v = layoutInflater.inflate(R.layout.widget_onboard_fragment, container, false)
        binding = ActionButtonBinding.bind(v)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.button?.setOnClickListener(this)

        binding?.boldTextView?.setOnClickListener(this)

        binding?.textView?.setOnClickListener(this)

        eventTracker.logEvent("widget_showcase")
    }

    private fun requestWidgetPin() {
        // Stops clicks that arrive after the fragment is detached, when context would be null.
        if (!isAdded) return
        val context: Context = context ?: return

        eventTracker.logEvent("widget_pin_requested")


        // requestPinAppWidget exists only from API 26, so on older versions only the event is
        // logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager: AppWidgetManager =
                context.getSystemService(AppWidgetManager::class.java) ?: return

            val myProvider = ComponentName(context, LatestPostWidget::class.java)


            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated requests share one
            // PendingIntent. FLAG_IMMUTABLE is added from API 23.
            val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent(
                    context,
                    WidgetPinnedReceiver::class.java
                ),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )

            val previewLayout = Bundle()
            previewLayout.putParcelable(
                AppWidgetManager.EXTRA_APPWIDGET_PREVIEW,
                RemoteViews(context.packageName, R.layout.widget_preview)
            )

            // Failures from the pin request are swallowed, so the click still navigates back.
            try {
                appWidgetManager.requestPinAppWidget(
                    myProvider,
                    previewLayout, pendingIntent
                );
            } catch (e: Exception) {
                return
            }

        }

    }

    override fun onClick(view: View?) {
        when (view?.id) {

            binding?.button?.id -> {
                requestWidgetPin()
                // Goes back right after requesting the pin, without waiting for the launcher's
                // result.
                activity?.onBackPressed()
            }

            binding?.boldTextView?.id -> {
                requestWidgetPin()
                activity?.onBackPressed()
            }

            binding?.textView?.id -> {
                activity?.onBackPressed()
            }

            else -> {}

        }
    }

    override fun getFragmentName(): String =
        "WidgetOnboardFragment"
}
