/*
 * Renders a profile card inside a feed widget and sends taps on its parts to calls, maps, follower
 * lists, sharing, unblocking and call logs. updateView stores the ProfileWidgetViewConfig and its
 * user, swaps the LiveData observers, calls bindUser to set backgrounds, texts and visibilities,
 * and then makes this view the click listener that onClick dispatches by view id. bindUser must
 * run after config is set, because isOwnProfile is read from it. The observers are registered with
 * observeForever, so they are not tied to a lifecycle; they are removed on rebind and on detach,
 * and the missed-call observer is added again on attach.
 */
package app.feed.actions

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.android.zero.R
import com.android.zero.call.CallLogsFragment
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.feed.data.models.GradientColour
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.UserData
import com.android.zero.feed.domain.data.ProfileWidgetViewConfig
import com.android.zero.feed.domain.data.UserListArgument
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.profile.ProfileFragment
import com.android.zero.profile.ProfileUpdateViewModel
import com.android.zero.viewmodels.CommonViewModel
import com.google.gson.Gson

import app.cards.VipSupportOrPeopleTabClickListener
import app.cards.ActionClickListener3
import app.feed.listeners.WidgetListener
import app.feed.ui.ReactionInfoFragment
import app.helpers.isCurrentAccount
import app.helpers.loadImage
import app.helpers.reportException
import app.helpers.showToast
import app.helpers.showView
import kotlinx.coroutines.Job
import app.profile.ProfileShareFragment
import app.share.commitFragment
import app.share.openFragment
import app.share.setGradientTextColor
import app.share.TransitionType
import app.share.UserActionHelper
import app.share.UserPrefs
import app.share.dpToPx
import app.share.dpToPxSystem
import app.share.createGradientDrawable
import app.share.createGradientDrawableWithRadii
import app.share.hideView
import app.share.makeVisible
import app.share.setOnDebouncedClickListener
import app.share.setSafeClickListener
import app.ui.binding.PlayerScreenBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import org.json.JSONObject

/**
 * A LinearLayout that hosts one inflated profile card. It acts as the feed widget for profile
 * configs and as the shared click handler for the card's children.
 */
class ProfileCardView : LinearLayout, WidgetView<WidgetViewConfig, WidgetListener>, View.OnClickListener {

    internal lateinit var binding: PlayerScreenBinding
    /**
     * The profile being shown. It is replaced on every updateView, and onClick reads it at tap
     * time, so taps act on the most recently bound user.
     */
    var user: User? = null
    /**
     * The missed-call badge observer. It is recreated on each bindUser after the previous one is
     * removed, so at most one instance stays registered on CommonViewModel.missCallCount.
     */
    private lateinit var observerMisscall: Observer<Int>
    private lateinit var observerUser: Observer<String>
    var config: ProfileWidgetViewConfig? = null
    /**
     * True when config.typeInt is 112. This is separate from the uid comparison bindUser also
     * uses, so a card can match the logged-in user without being flagged as an own profile, or the
     * reverse.
     */
    private var isOwnProfile = false
    private lateinit var notificationCountObserver: Observer<Int>
    /**
     * Views looked up by id through findViewCached, kept so repeated binds skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, null) {
        this.layoutParams =
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The layout is inflated with attachToRoot false and then added by hand, so the card view
        // is this layout's single child, and the binding wraps that child.
        val view = LayoutInflater.from(context).inflate(R.layout.item_profile_card, this, false)
        this.addView(view)
        binding = PlayerScreenBinding.bind(view)
    }

    /**
     * Turns a string resource containing one %s into text with the number emphasised. Example: fmt
     * "%s people" and count 120 give start 0, end 3 and text "120 people", and the three spans
     * below cover "120".
     */
    private fun buildCountSpan(@StringRes resId: Int, count: Long): SpannableString {
        val fmt = context.getString(resId)

        val placeholder = "%s"
        val start = fmt.indexOf(placeholder)
        // end is computed from the digits of count, not from the formatted text, so the spans
        // cover exactly the number that replaces %s.
        val end = start + count.toString().length

        val text = String.format(fmt, count)
        val spannable = SpannableString(text)

        // Bold
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Size
        val scale = 48f / binding.network.textSize
        spannable.setSpan(
            RelativeSizeSpan(scale),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Color
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(ApplicationContext.activityContext, R.color.black)
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    /**
     * Applies every visual rule for the current user. It does nothing when user is null, because
     * all the work sits inside user?.let. The order of steps matters: later visibility calls
     * override earlier ones for the same view.
     */
    internal fun bindUser() {
        user?.let { user ->
            isOwnProfile = config?.typeInt == 112
            binding.apply {

                // These are pill-shaped backgrounds built from pixel radii; the 200dp radius on
                // the small icon buttons is larger than the views, so they draw fully rounded.
                val r = dpToPxSystem(60f)
                addressLayout.background = createGradientDrawable(
                    R.color.grey_story_caption,
                    r,
                    dpToPxSystem(3f),
                    R.color.grey_story_caption,
                    context
                )

                shareProfile.background = createGradientDrawable(
                    R.color.purple_very_light,
                    dpToPxSystem(40f),
                    0,
                    0,
                    context
                )
                notificationLayout.background = createGradientDrawable(
                    R.color.color_D9EDF8,
                    dpToPxSystem(200f),
                    0,
                    0,
                    context
                )
                editProfile.background = createGradientDrawable(
                    R.color.color_FBEDF0,
                    dpToPxSystem(200f),
                    0,
                    0,
                    context
                )
                goLive.background = createGradientDrawable(
                    R.color.color_FFDAD9,
                    dpToPxSystem(200f),
                    0,
                    0,
                    context
                )
                myCallLogsCL.background = createGradientDrawable(
                    R.color.color_D1E0DD,
                    dpToPxSystem(200f),
                    0,
                    0,
                    context
                )
                callUserButton.background = createGradientDrawable(
                    R.color.color_D1E0DD,
                    dpToPxSystem(200f),
                    0,
                    0,
                    context
                )
                directionIcon.background = createGradientDrawable(
                    R.color.color_FFF4D9,
                    dpToPxSystem(200f),
                    0,
                    0,
                    context
                )
                forwardIcon.background = createGradientDrawable(
                    R.color.color_E7EBFF,
                    dpToPxSystem(200f),
                    0,
                    0,
                    context
                )

                // The live banner starts hidden and is shown further down only for another user
                // who is live.
                liveLayout.hideView()

                // visiting card
                val connectionCount = user.connectionCount
                // Network visibility is set from connectionCount both before and after
                // setUserData. Own-profile and blocked cases further down can still hide it.
                if (connectionCount > 0) {
                    network.makeVisible()
                } else {
                    network.hideView()
                }
                visitingCard.setUserData(user, isOwnProfile, false, false)
                network.apply {
                    if (connectionCount > 0) this.showView() else visibility = View.GONE
                }

                // The location line is hidden when there is no display location. When one exists,
                // the text is set here but visibility is not changed.
                val brand = user.location?.displayLocation
                if (!brand.isNullOrEmpty()){
                    locationText.text = brand
                }else{
                    locationText.hideView()
                }

                name.text = user.name // NAME

                user.bio?.let { bio -> // BIO
                    bioText.visibility = View.VISIBLE
                    bioText.text = bio
                } ?: run { bioText.visibility = View.GONE }

                // The address block and map shortcuts appear only for someone else's profile that
                // has a non-empty address and has showMyAddress enabled.
                if (isOwnProfile || user.location?.completeAddress.isNullOrEmpty() == true || !user.showMyAddress) {
                    addressLayout.hideView() // Address + Map
                    directionIcon.visibility = View.GONE
                    forwardIcon.hideView()
                } else {
                    addressLayout.makeVisible()
                    businessAddress.text = user.location?.completeAddress

                    val coordinates = user.location?.coordinates
                    // The directions icon needs exactly two coordinate values, because onClick
                    // builds the map query from indexes 0 and 1.
                    if (user.location?.coordinates?.isNotEmpty() == true && coordinates?.size == 2) {
                        directionIcon.visibility = View.VISIBLE
                    } else {
                        directionIcon.visibility = View.GONE
                    }

                }

                // This runs after the address branch, so the forward icon is shown for any other
                // user's profile even when the address block was hidden.
                if(!isOwnProfile){
                    forwardIcon.makeVisible()
                }

                editProfile.setSafeClickListener(ProfileSearchClickListener.EDIT_PROFILE)
                myCallLogsCL.setSafeClickListener(CallLinkClickListener)
                growBtn.setSafeClickListener(VipSupportOrPeopleTabClickListener.peopleTabClick)
                // The number 3 is passed into ActionClickListener3 along with this card; its
                // meaning is decided by that listener.
                goLive.setSafeClickListener(ActionClickListener3(this@ProfileCardView, 3))

                userImage.bindUser(user, 55, false)

                // Call button rule: a non-empty cUrl always shows it. Without cUrl it needs both a
                // phone number and allowContact. For example, a phone number with allowContact
                // false keeps it hidden.
                if (!user.cUrl.isNullOrEmpty()) {
                    callUserButton.makeVisible()
                } else {
                    if (user.phoneNumber.isNullOrEmpty()) {
                        callUserButton.hideView()
                    } else if (user.allowContact) {
                        callUserButton.makeVisible()
                    } else {
                        callUserButton.hideView()
                    }
                }

                // Invite Instruction Card
                val cardInvite = findViewCached(R.id.selfVisitingCardLayoutInstruction) as LinearLayout
                cardInvite.hideView()
                // Compares against the locally stored uid to switch between self controls (grow,
                // notifications, edit) and visitor controls (connect button, live banner).
                if (user.userId == UserPrefs.getUid(context)) {
                    binding.callUserButton.hideView()

                    biggerConnectButton.hideView()

                    biggerConnectButtonContainer.hideView()
                    network.text =
                        buildCountSpan(R.string.people_in_your_network, connectionCount)

                    growBtn.showView()
                    binding.notificationLayout.makeVisible()
                    binding.editProfile.showView()
                    // Incomplete means no bio and no audio, or neither the address nor contact is
                    // shared. It also requires isOwnProfile, so both own-profile checks must hold.
                    if ((user.bio.isNullOrBlank() && user.audioMedia == null) || (!user.showMyAddress && !user.allowContact)) {
                        if (isOwnProfile) {
                            val cardInvite = findViewCached(R.id.selfVisitingCardLayoutInstruction) as LinearLayout
                            cardInvite.makeVisible()
                        }
                    }


                } else {
                    binding.notificationLayout.hideView()
                    binding.growBtn.hideView()
                    binding.editProfile.hideView()

                    biggerConnectButton.makeVisible()
                    binding.biggerConnectButtonContainer.makeVisible()

                    // hideOnSubscribed false keeps the connect button visible even after the
                    // viewer has subscribed.
                    biggerConnectButton.configure(
                        user, hideOnSubscribed = false, showBackground = true
                    )

                    network.text = buildCountSpan(R.string.people_in_network, connectionCount)

                    // The live banner needs isLive to be exactly true, so a null value is treated
                    // as not live. The banner text is the user_is_live template filled with
                    // firstName.
                    if (user.isLive == true){
                        liveLayout.makeVisible()

                        val fullText = context.getString(R.string.user_is_live)
                        val finalText = String.format(fullText, user.firstName)
                        liveUserName.text = finalText

                        // The topic line appears only when currentReason has text.
                        if (!user.currentReason.isNullOrEmpty()) {
                            binding.liveTopicName.makeVisible()
                            liveTopicName.text = user.currentReason
                        }else{
                            binding.liveTopicName.hideView()
                        }

                        liveUserName.setGradientTextColor(GradientColour("#FF2C2C", "#FF6E1D")
                        )
                        liveUserImage.bindUser(user, 60, false)

                        liveUserImage.bindUser(user, 60, false)

                        liveButton.background = createGradientDrawable(
                            colorRes = R.color.black,
                            cornerRadius = this@ProfileCardView.dpToPx(20f),
                            strokeWidth = this@ProfileCardView.dpToPx(1f),
                            strokeColor = 0,
                            context = context,
                        )
                        // The eight radius values set the first two and last two to 10dp and the
                        // middle four to zero, so only some corners of the image frame are
                        // rounded.
                        liveImageFrame.background = createGradientDrawableWithRadii(
                            R.color.black,
                            0,
                            floatArrayOf(
                                this@ProfileCardView.dpToPx(10f).toFloat(),
                                this@ProfileCardView.dpToPx(10f).toFloat(),
                                0f, 0f,
                                0f, 0f,
                                this@ProfileCardView.dpToPx(10f).toFloat(),
                                this@ProfileCardView.dpToPx(10f).toFloat()
                            ),
                            0,
                            0,
                            context,
                            null,
                            null
                        )
                        liveLayout.background = createGradientDrawable(
                            colorRes = R.color.orange_FFDCCD,
                            cornerRadius = this@ProfileCardView.dpToPx(10f),
                            context = context,
                        )
                        liveJoinImage.loadImage("https://media.cdn.example/logo/live-v2.gif")
                        // The animation plays only while the banner is shown and is cancelled
                        // otherwise, so a recycled card does not keep animating for a user who is
                        // not live.
                        isLiveAnimationView.playAnimation()
                    }else{
                        liveLayout.hideView()
                        isLiveAnimationView.cancelAnimation()
                    }
                }

                // default case hides
                binding.shareProfile.hideView()
                binding.userImage.hideView()
                binding.name.hideView()
                binding.bioText.hideView()
                binding.addressLayout.hideView()
                binding.locationText.hideView()
                binding.audioPlayerProfile.hideView()

                // some cases to hide
                if (isOwnProfile) {
                    network.hideView()
                    binding.growBtn.hideView()
                }

                // The blocked overlay appears only when viewing someone else, and it hides the
                // network line under it.
                if (user.isBlocked) {
                    if(!isOwnProfile){
                        binding.blockedUserUI.card.makeVisible()
                        network.hideView()
                    }
                }

                binding.blockedUserUI.unblockBtn.background = createGradientDrawable(
                    R.color.orange_text_color, dpToPxSystem(60f) ,0, 0, context
                )

                // The call-logs entry is shown only when the bound user is the current account.
                if (!context.isCurrentAccount(user.userId)
                ) {
                    binding.myCallLogsCL.hideView()
                } else {
                    binding.myCallLogsCL.makeVisible()
                }
            }

            // The previous observer is removed before a new one is created. Because observeForever
            // has no lifecycle owner, rebinding without this would leave old observers updating
            // the badge.
            if (::observerMisscall.isInitialized) {
                CommonViewModel.missCallCount.removeObserver(observerMisscall)
            }
            observerMisscall = Observer {
                updateMissCallBadge(it)
            }
            CommonViewModel.missCallCount.observeForever(observerMisscall)
        }

    }

    /**
     * Shows the missed-call count on the badge and switches the call-logs label to orange with the
     * missed-call icon. Zero or a negative count restores the white label, the recent-calls icon
     * and a hidden badge.
     */
    private fun updateMissCallBadge(count: Int) {
        if (count > 0) {
            binding.tvMissedCallBadge.visibility = VISIBLE
            binding.tvMissedCallBadge.text = count.toString()
            binding.callLogs.setTextColor(
                ContextCompat.getColor(
                    context, R.color.primary_orange_600
                )
            )

            binding.callLogs.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_uil_missed_call, 0, 0, 0
            )

        } else {
            binding.tvMissedCallBadge.visibility = View.GONE
            binding.callLogs.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.callLogs.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_recent_calls, 0, 0, 0
            )

        }
    }

    /**
     * One handler for every child wired in updateView. It branches on the tapped view's id, and v
     * is required to be non-null.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.callUserButton) {

            // Any exception from building the payload or placing the call is sent to
            // reportException instead of crashing the tap.
            try {
                val callPayload = JSONObject()
                if (user != null) {
                    val gson = Gson()
                    callPayload.put(
                        "toCall", gson.toJson(
                            UserData(
                                user!!.imageUrl,
                                user!!.name,
                                user!!.userId,
                                user!!.bio,
                                user!!.location,
                                user!!.profession
                            )
                        )
                    )
                }
                UserActionHelper.callUser(context, user!!)
            } catch (e: Exception) {
                e.reportException()
            }
        } else if (v.id == R.id.businessAddress || v.id == R.id.direction_icon) {
            val coordinates = user?.location?.coordinates

            // With fewer than two coordinates, including a null list, the tap is ignored.
            if ((coordinates?.size ?: 0) < 2) return
            try {
                // A geo URI with a q query, such as coordinates [12.9, 77.6] giving
                // "geo:0,0?q=12.9,77.6", is opened with ACTION_VIEW. If no app can handle it,
                // startActivity throws and a toast is shown.
                val gmmIntentUri = Uri.parse("geo:0,0?q=${coordinates!![0]},${coordinates[1]}")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                context.startActivity(mapIntent)
            } catch (e: Exception) {
                context.showToast(context.getString(R.string.unable_to_launch_map))
                e.printStackTrace()
            }

        } else if (v.id == R.id.network) {
            // Opens a two-tab list for the user's following and followers, each loaded from the
            // user's path under /v1/user. The tab titles use "you" wording when this is the
            // current account and the user's name otherwise.
            val userMeta = user ?: return
            val mSubScribed: String = context.getString(R.string.subscribed)
            val mSubScribers: String = context.getString(R.string.subscribers)
            var mSubFormat: String =
                String.format(context.getString(R.string.other_following), userMeta.name)
            var mSubScribedFormat: String =
                String.format(context.getString(R.string.other_followers), userMeta.name)
            if (context.isCurrentAccount(userMeta.userId)) {
                mSubFormat = context.getString(R.string.you_are_following)
                mSubScribedFormat = context.getString(R.string.your_followers)
            }

            val connectionModel = UserListArgument.TabArguments(
                mSubScribed,
                userMeta.followingCount,
                "/v1/user/${userMeta.userId}/following",
                mSubFormat
            )
            val subscriberModel = UserListArgument.TabArguments(
                mSubScribers,
                userMeta.followersCount,
                "/v1/user/${userMeta.userId}/followers",
                mSubScribedFormat
            )
            val tabArguments = ArrayList<UserListArgument.TabArguments>()
            tabArguments.add(connectionModel)
            tabArguments.add(subscriberModel)

            val dataArguments = UserListArgument(
                entityId = userMeta.userId,
                tabList = tabArguments
            )
            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                ReactionInfoFragment.newInstance(
                    dataArguments
                ), android.R.id.content, true, false, TransitionType.BOTTOM_TO_TOP
            )
        } else if (v.id == R.id.share_profile) {
            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                ProfileShareFragment.newInstance(user!!), android.R.id.content, true, false
            )
        } else if (v.id == R.id.visitingCard) {
            // Tapping the visiting card opens the full profile only on own-profile cards;
            // elsewhere the tap does nothing.
            if (isOwnProfile){
                (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                    ProfileFragment.newInstance(user!!.userId, null), android.R.id.content, true, false
                )
            }
        } else if (v.id == R.id.forwardIcon) {
            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                ProfileShareFragment.newInstance(user!!), android.R.id.content, true, false
            )
        } else if (v.id == R.id.unblockBtn) {
            // toBlock false makes the confirmation an unblock request. The work runs on a new
            // IO-dispatched scope that is not tied to this view.
            UserActionHelper.showBlockConfirmation(
                context,
                user?.userId!!,
                CoroutineScope(Job() + Dispatchers.IO),
                toBlock = false,
                block = {

                })
        } else if (v.id == R.id.liveButton || v.id == R.id.liveLayout) {
            UserActionHelper.callUser(context, user!!)
        } else if (v.id == R.id.callLogs) {
            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.commitFragment(
                CallLogsFragment(), android.R.id.content, true, true, 0, 0, false
            )
            // The badge is cleared locally right after opening call logs, without waiting for
            // missCallCount to change.
            this.updateMissCallBadge(0)
        }
    }

    /**
     * Re-registers the missed-call observer removed in onDetachedFromWindow, so a card that is
     * detached and reattached keeps receiving counts.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (::observerMisscall.isInitialized) {
            CommonViewModel.missCallCount.observeForever(observerMisscall)
        }
    }

    /**
     * Every forever-observer held by this view is unregistered here, so a detached card no longer
     * receives updates from the shared LiveData objects.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::observerMisscall.isInitialized) {
            CommonViewModel.missCallCount.removeObserver(observerMisscall)
        }
        if (::observerUser.isInitialized) {
            ProfileUpdateViewModel.userId.removeObserver(observerUser)
        }
        if (::notificationCountObserver.isInitialized) {
            CommonViewModel.notificationCount.removeObserver(notificationCountObserver)
        }
    }
    /**
     * Entry point for each bind. The cast throws if the config is not a ProfileWidgetViewConfig.
     * Observers from a previous bind are dropped before new ones are chosen for the new user.
     */
    override fun updateView(config: WidgetViewConfig) {
        this.config = config as ProfileWidgetViewConfig
        user = config.profileWidgetDataConfig?.user

        if (::observerUser.isInitialized) {
            ProfileUpdateViewModel.userId.removeObserver(observerUser)
        }
        if (::notificationCountObserver.isInitialized) {
            CommonViewModel.notificationCount.removeObserver(notificationCountObserver)
        }

        // User-change and notification-count observers are attached only when the bound user is
        // the current account. For other users, both stay unregistered after the removals above.
        if (context.isCurrentAccount(user?.userId)) {
            observerUser = UserChangeObserver(this)
            ProfileUpdateViewModel.userId.observeForever(observerUser)
        }

        if (context.isCurrentAccount(user?.userId)) {
            notificationCountObserver = BadgeCountObserver(this)
            CommonViewModel.notificationCount.observeForever(
                notificationCountObserver
            )
        }

        config.typeInt
        // bindUser runs only after config and user are assigned, since it reads both.
        bindUser()

        binding.apply {
            // This view is the listener for every tappable child, so onClick sees the tapped view
            // and routes by its id. Notifications use a separate debounced action instead.
            callLogs.setOnClickListener(this@ProfileCardView)
            callUserButton.setOnClickListener(this@ProfileCardView)
            businessAddress.setOnClickListener(this@ProfileCardView)
            directionIcon.setOnClickListener(this@ProfileCardView)
            network.setOnClickListener(this@ProfileCardView)
            shareProfile.setOnClickListener(this@ProfileCardView)
            visitingCard.setOnClickListener(this@ProfileCardView)
            forwardIcon.setOnClickListener(this@ProfileCardView)
            liveButton.setOnClickListener(this@ProfileCardView)
            liveLayout.setOnClickListener(this@ProfileCardView)
            this.blockedUserUI.unblockBtn.setOnClickListener(this@ProfileCardView)
            notificationLayout.setOnDebouncedClickListener(onClick = NotificationClickAction(this@ProfileCardView)
            )
        }
    }

    override fun updateViewWithPayload(config: WidgetViewConfig, payload: Any?) {
        config as ProfileWidgetViewConfig

    }

    override fun updateListener(widgetListener: WidgetListener) {
    }

    /**
     * Caches each successful findViewById result by id. A null result is not stored, so a missing
     * id is looked up again on every call.
     */
    private fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
