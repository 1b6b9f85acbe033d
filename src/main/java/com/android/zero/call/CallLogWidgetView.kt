/*
 * Shows one call-log entry as a list row: the first user's picture, name, description, a coloured
 * tag with its time, a call button and a report menu. updateView stores the config in data and
 * redraws the row. The click listeners are set once during construction, and every tap goes
 * through onClick. data is lateinit, so updateView must run before any click or before
 * checkIsAnon. The call button starts a native call, follows a deep link or shows an invite sheet
 * for an anonymous user, and a tap on the row opens the profile unless that sheet is shown.
 */
package com.android.zero.call

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import app.feed.actions.WidgetView
import app.base.BaseActivity
import app.cards.GenericBottomSheet
import com.android.shuru.live.beforelive.data.CallToUser
import com.android.shuru.live.beforelive.data.StartLiveIntent
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.live.beforelive.presentation.RingingActivity
import com.android.zero.profile.ProfileFragment
import app.ui.binding.CallLogWidgetBinding
import app.helpers.loadImage
import app.helpers.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.feed.listeners.WidgetListener
import app.permission.DeepLinkHandler
import app.permission.LiveConfig
import app.share.ContentType
import app.share.EventTracker
import app.share.checkAudioPermission
import app.share.shareApp
import app.share.createGradientDrawable
import app.share.dpToPx
import app.share.hideView
import app.share.makeVisible
import app.share.openFragment
import app.share.resolveColor
import app.share.setTextData
import app.share.openReportAbuseDialog as showReportAbuseDialog

class CallLogWidgetView(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), WidgetView<CallLogViewConfig, WidgetListener>,
    View.OnClickListener {

    /**
     * Assigned only by updateView; every click branch reads it, so a tap before the first bind
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var data: CallLogDataConfig
    private val binding: CallLogWidgetBinding
    /**
     * IO scope whose only use here is being passed to the report-abuse dialog.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    init {
        // Inflated without attaching and then added by hand, so the inflated root becomes this
        // layout's child.
        val binding = CallLogWidgetBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        // Fills the list's width (a list row is otherwise as narrow as its content); the height
        // follows the row.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The local binding shadows the field; the field is assigned only after the view has been
        // added.
        this.binding = binding
        initUI()
    }

    /**
     * Later steps override the visibility set by earlier ones. An anonymous user hides the call
     * button, but the button is shown again below and hidden only when cta is null. The
     * more-options icon ends up decided by mImage alone.
     */
    private fun formatUserDetails(data: CallLogDataConfig) {
        // Only users[0] is shown. users must be null or non-empty, because get(0) on an empty list
        // throws.
        data.users?.get(0)?.let { user ->
            binding.ivUserImage.bindUser(user, 30, false)
            if (user.isAnon == true) {
                binding.ivCallButton.hideView()
                binding.ivMoreOptions.makeVisible()
            } else {
                binding.ivMoreOptions.hideView()
            }
        }

        binding.tvUserDetail1.text = data.displayName
        binding.tvUserDetail2.text = Html.fromHtml(data.displayDes)
        binding.ivCallButton.makeVisible()

        if (data.mImage.isNullOrEmpty()) {
            binding.ivMoreOptions.hideView()
        } else {
            binding.ivMoreOptions.makeVisible()
        }
        setTextData(binding.logTag, data.tag)
        binding.logTime.text = data.time

        val context = context
        // When the tag has no stroke colour, the same green fallback colours both the tag text and
        // its rounded border.
        binding.logTag.setTextColor(resolveColor(0, context, data.tag.strokeColor?.sColor ?: "#65C466"))
        binding.log.background = createGradientDrawable(
            0, dpToPx(20.0f), dpToPx(1.0f), 0, context,
            strokeColorString = data.tag.strokeColor?.sColor ?: "#65C466"
        )

        binding.logImage.apply {
            // Reset to visible on every bind so an earlier hide does not carry over, then hidden
            // again when there is no icon URL.
            this.makeVisible()
            if (data.tag.leftDrawable.isNullOrEmpty()) {
                this.hideView()
            } else {
                loadImage(data.tag.leftDrawable)
            }
        }

        // With no cta the call button is hidden, undoing the makeVisible above.
        data.cta?.let { cta ->
            cta.leftDrawable?.let { binding.ivCallButtonImg.makeVisible(); binding.ivCallButtonImg.loadImage(it) } ?: binding.ivCallButtonImg.hideView()

            setTextData(binding.tvCallText, cta)

            cta.backgroundColor?.let { background ->
                binding.ivCallButton.background = createGradientDrawable(
                    0, dpToPx(20.0f), dpToPx(1.0f), 0, context,
                    startColorString = background.sColor,
                    endColorString = background.eColor
                )
            } ?: run { binding.ivCallButton.background = null }

            // When both colours are present, the stroke drawable is assigned second and replaces
            // the gradient.
            cta.strokeColor?.let { strokeColor ->
                binding.ivCallButton.background = createGradientDrawable(
                    0, dpToPx(20.0f), dpToPx(1.0f), context = context, strokeColorString = strokeColor.sColor
                )
            }
            if (cta.strokeColor == null && cta.backgroundColor == null) {
                binding.ivCallButton.background = null
            }
        } ?: binding.ivCallButton.hideView()
    }

    /**
     * Returns true, and shows a non-cancelable invite sheet, only when users has exactly one entry
     * and that entry has isAnon == true. In every other case it returns false without showing
     * anything, and the row tap then opens the profile.
     */
    fun checkIsAnon(): Boolean {
        data.users?.let {
            if (it.size == 1) {
                it[0]?.takeIf { it.isAnon == true }?.let { user ->
                    GenericBottomSheet.newInstance(
                        context = context, title = SpannableString(
                            String.format(
                                context.getString(R.string.user_no_shuru_title), user.name
                            )
                        ), subtitle = SpannableString(
                            String.format(
                                context.getString(R.string.user_no_shuru_des), user.name
                            )
                        ), positive = context.getString(R.string.invite),
                        cancelable = false,
                        listener = object : GenericBottomSheet.ConfirmListener {
                            override fun oPositiveClick() {
                                shareApp(context)
                            }

                            // Left empty, so the negative button only dismisses the sheet.
                            override fun oNegativeClick() {
                            }
                        }).show(
                        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager,
                        "GenericBottomSheet"
                    )
                    return true
                }
            }
        }
        return false
    }

    fun initUI() {
        setOnClickListeners()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.ivCallButton.id -> {
                // An active room blocks every call path, including the deep link and the event
                // tracking.
                if (StartLiveIntent.isRoomActive) {
                    context.showToast("You are on another call")
                    return
                }
                var handled = false
                data.let {
                    // The native call needs all three conditions: url is non-null, native live is
                    // enabled, and users[0].isLive is exactly false. An isLive of null or true
                    // falls through to the deep link.
                    if (it.url != null && LiveConfig.isLiveNativeEnabled && data.users?.get(
                            0
                        )?.isLive == false
                    ) {
                        // Set before the permission check, so a denied audio permission still
                        // suppresses the deep link.
                        handled = true
                        if (
                            checkAudioPermission(
                                ApplicationContext.activityContext as Activity,
                                ApplicationContext.activityContext as Activity
                            )
                        ) {
                            // The condition above already required users[0] to be non-null.
                            data.users?.get(0)!!.let { user ->
                                CallToUser.apply {
                                    name = user.name
                                    userId = user.userId
                                    location = user.location?.displayLocation
                                    userImage = user.imageUrl
                                    profession = user.profession
                                }
                                RingingActivity.launch(user, ApplicationContext.activityContext as Activity)
                            }
                        }
                    }
                }
                // A native call replaces the deep link; without a url only the anonymous check runs
                if (data.url == null) {
                    checkIsAnon()
                } else if (!handled) {
                    // Follows the user's cUrl, not data.url. Example: url "x" with native live
                    // disabled leaves handled false, so cUrl is opened.
                    DeepLinkHandler.handleDeepLink(data.users?.get(0)?.cUrl)
                }
                // Recorded on every call-button tap that gets past the active-room check,
                // whichever path ran.
                EventTracker.trackEvent("call_clicked_logs", false)
            }
            binding.ivMoreOptions.id -> {
                val popup = PopupMenu(context, binding.ivMoreOptions)
                popup.menuInflater.inflate(R.menu.report_post, popup.menu)
                // Every item in the report_post menu opens the same report dialog for users[0]. A
                // missing userId is sent as an empty string.
                popup.setOnMenuItemClickListener {
                    showReportAbuseDialog(
                        context as Activity, ContentType.user,
                        data.users?.get(0)?.userId.orEmpty(), scope
                    )
                    true
                }
                popup.show()
            }
            binding.root.id -> {
                // The profile is opened with users[0]'s userId, which may be null, and is added to
                // the back stack over android.R.id.content.
                if (!checkIsAnon()) {
                    (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                        ProfileFragment.newInstance(data.users?.get(0)?.userId, null),
                        android.R.id.content, true, false
                    )
                }
            }
        }
    }

    /**
     * Called once from init; all three views share this view's onClick.
     */
    fun setOnClickListeners() {
        binding.ivCallButton.setOnClickListener(this)
        binding.ivMoreOptions.setOnClickListener(this)
        binding.root.setOnClickListener(this)
    }

    /**
     * Replaces the stored config and redraws the whole row from it.
     */
    override fun updateView(widgetConfig: CallLogViewConfig) {
        data = widgetConfig.callLogDataConfig
        formatUserDetails(data)
    }

    /**
     * Does nothing, so payload updates leave the row as it is until the next updateView.
     */
    override fun updateViewWithPayload(config: CallLogViewConfig, payload: Any?) {
    }

    /**
     * The listener is ignored; clicks are handled entirely inside this view.
     */
    override fun updateListener(listener: WidgetListener) {
    }

}
