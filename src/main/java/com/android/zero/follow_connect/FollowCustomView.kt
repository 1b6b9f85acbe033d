/*
 * Renders a subscribe or subscribed badge for one user and changes the follow state when tapped.
 * configure stores the style options, draws the badge through refreshUi and registers a
 * FollowStateObserver on FollowViewModel.followUpdates, and onDetachedFromWindow unregisters it.
 * toggleFollow edits the shared followedIds and unfollowedIds sets, launches the remote call on
 * FollowViewModel.communicator, and then redraws from FollowViewModel.followState. onClick chooses
 * between toggling, collecting a name first and asking for login. configure must run before any
 * click or refresh, because user is lateinit.
 */
package com.android.zero.follow_connect

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.helpers.isCurrentAccount
import app.helpers.reportException
import app.helpers.showToast
import app.profile.CollectNameDialog
import app.share.EventTracker
import app.share.pxToDp
import app.share.createGradientDrawable
import app.share.hideView
import app.share.makeVisible
import app.ui.binding.ImageOverlayBinding
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.LoginAction
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.User
import telvato.FollowObserverData
import telvato.FollowRemoteAction
import telvato.followRemoteCoroutine
import telvato.FollowStateObserver
import telvato.UnfollowRemoteAction
import telvato.unfollowRemoteCoroutine
import kotlinx.coroutines.launch

class FollowCustomView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), View.OnClickListener {
    /**
     * Assigned in init, where the inflated FrameLayout is passed twice to ImageOverlayBinding.
     */
    lateinit var binding: ImageOverlayBinding
    lateinit var user: User
    var showBackground = true
    var showConnectIcon = false
    var outlined = false
    var useWhiteText = false
    lateinit var observer: Observer<FollowObserverData>
    var cornerRadius: Float = 100f

    companion object {

        const val DEFAULT_STATE = 0
    }

    init {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val inflater = LayoutInflater.from(context)
        // Inflates with attachToRoot false and then adds the view explicitly, so view is the
        // layout's own root and can be cast to FrameLayout. A missing child view throws here, at
        // construction.
        val view = inflater.inflate(R.layout.follow_custom_view, this, false)
        addView(view)
        val connectIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.connectIcon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.connectIcon)
            )
        val followText = ViewBindings.findChildViewById<TextView>(view, R.id.follow_text_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.follow_text_view)
            )
        val frame = view as FrameLayout
        binding = ImageOverlayBinding(frame, connectIcon, followText, frame)
    }

    fun configure(
        user: User,
        hideOnSubscribed: Boolean,
        showBackground: Boolean,
        outlined: Boolean = false,
        useWhiteText: Boolean = false,
        cornerRadius: Float = 40f,
        showConnectIcon: Boolean = false,
        increaseTextSize: Boolean = false
    ) {

        this.user = user
        this.showBackground = showBackground
        this.outlined = outlined
        this.useWhiteText = useWhiteText
        this.cornerRadius = cornerRadius
        this.showConnectIcon = showConnectIcon
        // Draws before the listener and observer are attached. hideOnSubscribed takes effect only
        // in this draw, since the refreshes done by toggleFollow pass false.
        refreshUi(hideOnSubscribed)

        setOnClickListener(this)


        // observeForever has no lifecycle owner. The observer is removed in onDetachedFromWindow,
        // or here when configure runs again.
        if (::observer.isInitialized) {
            FollowViewModel.followUpdates.removeObserver(observer)
        }
        observer = FollowStateObserver(user, this)
        FollowViewModel.followUpdates.observeForever(observer)
        // Runs after refreshUi, so the white label color set here replaces the one refreshUi
        // chose. Any later refreshUi call, such as the one after a toggle, sets the label color
        // again.
        if (increaseTextSize) {
            val params = MarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            binding.rootFrame.setLayoutParams(params)

            binding.label.setTextSize(18f)
            binding.label.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }


    fun toggleFollow() {
        val followState = FollowViewModel.followState(
            user.userId,
            user.followed,
            user.followersCount
        )

        // The second value of the pair is taken as the current following state, and the !! throws
        // if it is null.
        val isFollowing: Boolean = followState.second!!

        // The local id sets change first, so the refreshUi at the end already shows the new state
        // before the remote call finishes.
        if (!isFollowing) {
            FollowViewModel.followedIds.add(user.userId)
            FollowViewModel.unfollowedIds.remove(user.userId)
            FollowViewModel.communicator.launch(
                block = { followRemoteCoroutine(
                    user.userId,
                    FollowRemoteAction(
                        user.userId,
                        callback = { success: Boolean ->
                            if (!success) {
                                context.showToast(context.getString(R.string.some_error_occured))
                                refreshUi(false)
                            }
                        })
                ) }
            )
            EventTracker.trackEvent("follow", false)

        } else {
            FollowViewModel.followedIds.remove(user.userId)
            FollowViewModel.unfollowedIds.add(user.userId)

            FollowViewModel.communicator.launch(
                block = { unfollowRemoteCoroutine(
                    user.userId,
                    UnfollowRemoteAction(
                        user.userId,
                        callback = { success: Boolean ->
                            if (!success) {
                                context.showToast(context.getString(R.string.some_error_occured))
                                refreshUi(false)
                            }
                        })
                ) }
            )
            EventTracker.trackEvent("unfollow", false)
        }
        // Redraws at once with hideOnSubscribed false, so the badge stays visible after
        // subscribing even if configure asked to hide it.
        refreshUi(false)

    }

    fun refreshUi(hideOnSubscribed: Boolean) {
        val followState = FollowViewModel.followState(
            user.userId,
            user.followed,
            user.followersCount
        )

        // Visibility is reset first because the checks below may have hidden the view or the badge
        // in an earlier call.
        this.makeVisible()
        binding.badgeFrame.makeVisible()

        val isFollowing: Boolean = followState.second!!


        if (isFollowing) {
            binding.label.setText(context.getString(R.string.subscribed))
            if (showBackground) {
                binding.badgeFrame.setBackground(
                    createGradientDrawable(
                        R.color.color_FAD6D5,
                        pxToDp(cornerRadius),
                        pxToDp(0F),
                        strokeColor = 0,
                        context = context
                    )
                )
            }

            binding.label.setTextColor(ContextCompat.getColor(context, R.color.color_383B4C))
            binding.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.check_for_follow))
            binding.image.setColorFilter(
                ContextCompat.getColor(context, R.color.subscribe),
                android.graphics.PorterDuff.Mode.SRC_IN
            )

            // Hides only the badge frame, leaving this view itself visible.
            if (hideOnSubscribed) {
                binding.badgeFrame.hideView()
            }
        } else {
            binding.label.setText(context.getString(R.string.subscribe))
            binding.image.setImageDrawable(resources.getDrawable(R.drawable.ic_connect_icon));
            if (showBackground) {
                binding.badgeFrame.setBackground(
                    createGradientDrawable(
                        if (outlined) {
                            R.color.color_FAD6D5
                        } else {
                            0
                        },
                        pxToDp(cornerRadius),
                        pxToDp(6F),
                        if (useWhiteText) R.color.white else R.color.color_FAD6D5,
                        context = context
                    )
                )
            }
            if (outlined) {
                binding.label.setTextColor(resources.getColor(R.color.app_primary_color))
                binding.image.setColorFilter(
                    ContextCompat.getColor(context, R.color.white),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
            } else {
                binding.label.setTextColor(resources.getColor(if (useWhiteText) R.color.white else R.color.color_383B4C))
                binding.image.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        if (useWhiteText) R.color.white else R.color.subscribe
                    ), android.graphics.PorterDuff.Mode.SRC_IN
                )
            }
        }

        // These checks run after the state branch, so a blocked user or the signed-in account's
        // own profile ends with the badge hidden whatever the follow state.
        if (user.isBlocked) {
            binding.badgeFrame.hideView()
        }

        if (context.isCurrentAccount(user.userId)) {
            binding.badgeFrame.hideView()
        }

        if (showConnectIcon) {
            binding.image.hideView()
        } else {
            binding.image.makeVisible()
        }

    }

    override fun onClick(view: View?) {


        // There are three paths. A logged-out user may follow when following without login is
        // enabled, after giving a name if none is stored. Any other logged-out user gets the login
        // sheet. A logged-in user toggles, except on their own account.
        if (!context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                .getBoolean("PREF_IS_USER_LOGIN", false)
            && FirebaseRemoteConfigUtil.isAllowFollowWithoutLogin
        ) {
            val userName = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                .getString("USER_NAME", "")
            // With no stored name, the name dialog is shown and the follow happens only in
            // positiveCallback, after the submit is tracked. Dismissing the dialog only logs a
            // dismiss.
            if (userName!!.length == 0) {
                val positiveCallback = fun() {
                    EventTracker.trackEventWithData("quick_comment_name", "submitted", false)
                    toggleFollow()
                }

                val title = context.resources.getString(R.string.name_required)
                val hint = context.resources.getString(R.string.input_your_name)
                val btnText = context.resources.getString(R.string.proceed)

                val newInstance = CollectNameDialog.newInstance(
                    title,
                    hint,
                    btnText,
                    true,
                    false,
                    true,
                    NameTextCallback,
                    positiveCallback,
                    DismissCallback,
                )
                // The dialog uses the fragment manager of ApplicationContext.activityContext, so
                // that context must be a BaseActivity here or the cast throws.
                newInstance.show(
                    (ApplicationContext.activityContext as BaseActivity).getSupportFragmentManager(),
                    "CollectNameDialog"
                );

            } else {
                toggleFollow()
            }

        } else {
            if (!context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    .getBoolean("PREF_IS_USER_LOGIN", false)
            ) {
                context?.let {
                    val action = LoginAction.SUBSCRIBE
                    // A failing cast or post is caught and reported rather than crashing the
                    // click.
                    try {
                        val activity: BaseActivity = ApplicationContext.activityContext as BaseActivity
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // The finishing and destroyed check runs when the click is handled,
                            // and the sheet itself is shown 100 ms later on the main looper.
                            Handler(Looper.getMainLooper()).postDelayed({ activity.showLoginBottomSheet(action, it) }, 100L)
                        }
                    } catch (e: Exception) {
                        e.reportException()
                    }
                }
            } else {
                if (context.isCurrentAccount(user.userId)) {
                    context.showToast("This action is not allowed")
                } else {
                    toggleFollow()
                }
            }

        }


    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The isInitialized guard covers a view that is detached before configure ever ran.
        if (::observer.isInitialized) {
            FollowViewModel.followUpdates.removeObserver(observer)
        }
    }

}
