/*
 * Renders a user's profile as a "visiting card": name, bio, phone, profession, badge, location,
 * avatar and premium or city-card buttons inside a constraint layout. Construction inflates the
 * layout, builds the view binding, prepares a shared gold text shader and wires click actions.
 * setUserData must be called next, because it stores the user and picks an icon set and card style
 * from the membership tier, then hands off to bindCardViews. bindCardViews shows, hides and fills
 * each row from the user's fields, and reads the stored user from shared preferences to decide
 * which action buttons to show.
 */
package com.android.zero.common.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.util.UnstableApi
import androidx.viewbinding.ViewBindings
import app.ui.binding.VisitingCardBinding
import app.cards.CallContactAction
import app.cards.PremiumPreviewAction
import app.cards.ResidencyCardAction
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.User
import com.android.zero.feed.presentation.views.StoryUserImageView
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import membership.MembershipTier
import app.share.CommonUtils
import app.share.pxToDp
import app.share.createGradientDrawable
import app.share.dpToPx
import app.share.hideView
import app.share.makeVisible
import app.share.setOnDebouncedClickListener
import app.share.intToNumber
import app.vaccination.states.GsonHelper
import java.util.Locale
import kotlin.math.abs
import kotlin.random.Random

/**
 * Takes only the two-argument constructor, so it is meant to be created from XML or with explicit
 * attributes; the default style attribute is fixed at 0.
 */
class VisitingCardView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Set by setUserData; when true, bindCardViews skips the stored-user lookup for the premium
     * button and always hides the city card.
     */
    var isOwnProfile: Boolean = false
    var hasUserData: Boolean = false
    /**
     * Read throughout bindCardViews, so binding before setUserData has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User
    var binding: VisitingCardBinding
    /**
     * Background colours for non-member cards; bindCardViews picks one at random on each bind, so
     * the same user can get a different colour on every rebind.
     */
    val cardColors = intArrayOf(
        R.color.card_1_B3005E,
        R.color.card_2_0081C9,
        R.color.card_3_443C68,
        R.color.card_4_E38B29,
        R.color.card_5_457373,
        R.color.card_6_472D2D,
        R.color.card_7_FF5F9E
    )
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Reset to true at the start of each setUserData call and cleared for empty-data mode and the
     * three membership tiers; only the default branch passes it on to bindCardViews.
     */
    var gradientEnabled: Boolean = true
    /**
     * Built once in init and shared by the badge text and, for styled cards, the user name.
     */
    val gradient: Shader

    /**
     * Inflating with this as root attaches the layout's children directly to this view, which is
     * what lets the lookups below find them by id.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.visiting_card_layout, this)
        // Each child is looked up by id; a missing one fails construction at once with a
        // NullPointerException naming the resource. The arguments are positional, so their order
        // must match the binding constructor's parameter order.
        binding = VisitingCardBinding(
            this,
            ViewBindings.findChildViewById(this, R.id.badge_cv) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.badge_cv)}"),
            ViewBindings.findChildViewById(this, R.id.badge_name) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.badge_name)}"),
            ViewBindings.findChildViewById(this, R.id.blackBG) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.blackBG)}"),
            ViewBindings.findChildViewById(this, R.id.blueTick) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.blueTick)}"),
            ViewBindings.findChildViewById(this, R.id.callIcon) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.callIcon)}"),
            ViewBindings.findChildViewById(this, R.id.card_bg) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.card_bg)}"),
            ViewBindings.findChildViewById(this, R.id.getCityCard) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.getCityCard)}"),
            ViewBindings.findChildViewById(this, R.id.goldBadgeIcon) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.goldBadgeIcon)}"),
            ViewBindings.findChildViewById(this, R.id.goldenCardView) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.goldenCardView)}"),
            ViewBindings.findChildViewById(this, R.id.locationIcon) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.locationIcon)}"),
            ViewBindings.findChildViewById(this, R.id.location_tv) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.location_tv)}"),
            ViewBindings.findChildViewById(this, R.id.location_without_info_tv) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.location_without_info_tv)}"),
            ViewBindings.findChildViewById(this, R.id.noInfoLocationIcon) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.noInfoLocationIcon)}"),
            ViewBindings.findChildViewById(this, R.id.phoneTV) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.phoneTV)}"),
            ViewBindings.findChildViewById(this, R.id.professionIcon) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.professionIcon)}"),
            ViewBindings.findChildViewById(this, R.id.profession_tv) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.profession_tv)}"),
            ViewBindings.findChildViewById(this, R.id.story_image_view) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.story_image_view)}"),
            ViewBindings.findChildViewById(this, R.id.switchToPremium) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.switchToPremium)}"),
            ViewBindings.findChildViewById(this, R.id.userBio) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.userBio)}"),
            ViewBindings.findChildViewById(this, R.id.userFullDetailsLL) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.userFullDetailsLL)}"),
            ViewBindings.findChildViewById(this, R.id.userLocationLL) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.userLocationLL)}"),
            ViewBindings.findChildViewById(this, R.id.userLocationWithNoInfoLL) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.userLocationWithNoInfoLL)}"),
            ViewBindings.findChildViewById(this, R.id.userName) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.userName)}"),
            ViewBindings.findChildViewById(this, R.id.userPhoneLL) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.userPhoneLL)}"),
            ViewBindings.findChildViewById(this, R.id.userProfessionLL) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.userProfessionLL)}"),
            ViewBindings.findChildViewById(this, R.id.userTextualDetailsLL) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.userTextualDetailsLL)}")
        )
        attrs?.also { attributeSet ->
            context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.VisitingCardView,
                0,
                0
            ).recycle()
        }

        // The width comes from the badge text present at inflation time, not from later labels.
        // For example, text measuring 120 px at a 16 px size gives a gradient from (0,0) to
        // (120,16); REPEAT tiles it again for longer text set later.
        val originalWidth: Float = binding.badgeName.paint.measureText(binding.badgeName.text.toString())
        val textHeight: Float = binding.badgeName.textSize
        gradient = LinearGradient(
            0f, 0f,                                              // Start point (top-left)
            originalWidth, textHeight,                           // End point (bottom-right)
            intArrayOf(Color.parseColor("#FFC83B"), Color.parseColor("#FFD76F"), Color.parseColor("#FFB231")), // Gradient colors
            null,                                                // Color positions (null for evenly spaced)
            Shader.TileMode.REPEAT                               // Tile mode
        )
        binding.badgeName.paint.shader = gradient

        // Uses the same three colours as the text shader, laid left to right with 16 px corners,
        // as the premium button's background.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(0xFFFFC83B.toInt(), 0xFFFFD76F.toInt(), 0xFFFFB231.toInt()) // Orange-yellow gradient colors
        ).apply {
            cornerRadius = 16f
        }
        binding.switchToPremium.background = gradientDrawable

        // Debounced listeners guard against repeated taps. The call and premium actions receive
        // this view and the context, while the city-card action is passed as a single object.
        binding.userPhoneLL.setOnDebouncedClickListener(onClick = CallContactAction(this, context))
        binding.switchToPremium.setOnDebouncedClickListener(onClick = PremiumPreviewAction(this, context))
        binding.getCityCard.setOnDebouncedClickListener(onClick = ResidencyCardAction)
        // Forces full width and content height regardless of any layout parameters given in XML.
        setLayoutParams(
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Tier names are compared after upper-casing with Locale.ROOT, so a type of "gold_membership"
     * matches MembershipTier.gold_membership.name in any case and under any device locale. A null
     * membership or type, or an unknown tier, falls through to the default branch.
     */
    @OptIn(UnstableApi::class)
    fun setUserData(userData: User, hasStory: Boolean, isOwner: Boolean, shouldShowEmptyData: Boolean) {
        this.user = userData
        this.isOwnProfile = isOwner
        // Reset so that a styled card bound earlier does not leave a later non-member bind without
        // the coloured background.
        gradientEnabled = true
        CommonUtils.logDebug("VisitingCardView", "membership: ${user?.membership?.type?.uppercase(Locale.ROOT)}")
        // Empty-data mode returns before the tier check, always using the gold icons and forcing
        // placeholders for any missing name, phone, profession and badge.
        if(shouldShowEmptyData) {
            gradientEnabled = false
            bindCardViews(
                withStory = hasStory,
                professionIcon = R.drawable.gold_profession,
                callIcon = R.drawable.gold_phone,
                locationIcon = R.drawable.gold_location,
                useGradient = false,
                shouldShowEmptyData = shouldShowEmptyData
            )
            return
        }
        // The gold, silver and diamond branches all bind the same gold icons with useGradient
        // false.
        if(user?.membership?.type?.uppercase(Locale.ROOT) == MembershipTier.gold_membership.name.uppercase(
                Locale.ROOT)) {
            gradientEnabled = false
            bindCardViews(
                withStory = hasStory,
                professionIcon = R.drawable.gold_profession,
                callIcon = R.drawable.gold_phone,
                locationIcon = R.drawable.gold_location,
                useGradient = false,
            )
        } else if(user?.membership?.type?.uppercase(Locale.ROOT) == MembershipTier.silver_membership.name.uppercase(
                Locale.ROOT)) {
            gradientEnabled = false
            bindCardViews(
                withStory = hasStory,
                professionIcon = R.drawable.gold_profession,
                callIcon = R.drawable.gold_phone,
                locationIcon = R.drawable.gold_location,
                useGradient = false,
            )
        } else if(user?.membership?.type?.uppercase(Locale.ROOT) == MembershipTier.diamond_membership.name.uppercase(
                Locale.ROOT)) {
            gradientEnabled = false
            bindCardViews(
                withStory = hasStory,
                professionIcon = R.drawable.gold_profession,
                callIcon = R.drawable.gold_phone,
                locationIcon = R.drawable.gold_location,
                useGradient = false,
            )
        } else {
            // gradientEnabled is still true here, so non-members get the default icons and a
            // random coloured background.
            bindCardViews(
                withStory = hasStory,
                professionIcon = R.drawable.profession_icon,
                callIcon = R.drawable.ic_call_24px,
                locationIcon = R.drawable.ic_location,
                useGradient = gradientEnabled
            )
        }
    }

    /**
     * Fills every row from user and toggles each view both ways on every call, so rebinding the
     * same view for another user leaves no state from the previous bind. Rows are hidden when
     * their data is empty unless shouldShowEmptyData asks for placeholder text.
     */
    fun bindCardViews(
        withStory: Boolean,
        professionIcon: Int,
        callIcon: Int,
        locationIcon: Int,
        useGradient: Boolean,
        shouldShowEmptyData: Boolean = false
    ) {
        val activity = context
        // Stops when the context is not an Activity or is already destroyed; Glide.with on a
        // destroyed activity throws, and nothing on the card is updated in that case.
        if(!(activity is Activity && !activity.isDestroyed)) {
            return
        }
        // Made visible first so a name row hidden by an earlier bind comes back before the checks
        // below.
        binding.userName.makeVisible()
        if(shouldShowEmptyData && user.name.isNullOrEmpty()) {
            binding.userName.text = context?.getString(R.string.your_name)
        }
        else if(user.name.isNullOrEmpty()) {
            binding.userName.hideView()
        } else {
            binding.userName.text = user.name
        }

        // The same resource serves as image, placeholder and error drawable, so the icon appears
        // even if the load fails. The location icon goes to both the full and the compact location
        // rows.
        Glide.with(context).load(professionIcon).placeholder(professionIcon).error(professionIcon)
            .into(binding.professionIcon)
        Glide.with(context).load(callIcon).placeholder(callIcon).error(callIcon).into(binding.callIcon)
        Glide.with(context).load(locationIcon).placeholder(locationIcon).error(locationIcon).into(binding.locationIcon)
        Glide.with(context).load(locationIcon).placeholder(locationIcon).error(locationIcon).into(binding.noInfoLocationIcon)

        if (user.bio.isNullOrEmpty()) {
            binding.userBio.hideView()
        } else {
            binding.userBio.makeVisible()
            binding.userBio.text = user.bio
        }
        // && binds tighter than ||, so this reads (allowContact and a phone) or empty-data mode. A
        // user with allowContact false but a phone shows the row only in empty-data mode, then
        // with the real number.
        if (user.allowContact && !user.phoneNumber.isNullOrEmpty() || shouldShowEmptyData) {
            binding.userPhoneLL.makeVisible()
            binding.phoneTV.text = if(user.phoneNumber.isNullOrEmpty()) {
                context.getString(R.string.your_phone)
            } else {
                user.phoneNumber
            }
        } else {
            binding.userPhoneLL.hideView()
        }
        // The check uses the first profession's name but the text shows its nativeName, so a
        // profession with a name and no nativeName shows "Your profession".
        if (user!!.getFirstProfessionItem()?.name.isNullOrEmpty() && shouldShowEmptyData.not()) {
            binding.userProfessionLL.hideView()
        } else {
            binding.userProfessionLL.makeVisible()
            binding.professionTv.text = user!!.getFirstProfessionItem()?.nativeName ?: "Your profession"
        }
        // The avatar size is 50 dp converted to pixels.
        binding.storyImageView.bindUser(
            user,
            this.dpToPx(50f),
            withStory
        )
        // Labels are fetched twice; the "Your badge" fallback is reached only when
        // getLabelsAsString returns null in empty-data mode.
        if (user?.getLabelsAsString().isNullOrEmpty() && shouldShowEmptyData.not()) {
            binding.badgeCv.hideView()
        } else {
            binding.badgeCv.makeVisible()
            binding.badgeName.text = user?.getLabelsAsString() ?: "Your badge"
        }
        // True when contact is not allowed and there is no native profession name; outside
        // empty-data mode this swaps the full details block for the compact location-only row.
        val hasContactSkipInfo = !user.allowContact && user.getFirstProfessionItem()?.nativeName.isNullOrEmpty()
        // The complete address is used only when showMyAddress is exactly true; null or false
        // gives the display location.
        val address =  if (user?.showMyAddress == true) {
            user?.location?.completeAddress
        } else {
            user?.location?.displayLocation
        }
        if(hasContactSkipInfo && shouldShowEmptyData.not()) {
            binding.userTextualDetailsLL.hideView()
            binding.userLocationWithNoInfoLL.makeVisible()
            binding.locationWithoutInfoTv.text = address
        } else {
            binding.userTextualDetailsLL.makeVisible()
            binding.userLocationWithNoInfoLL.hideView()
            binding.locationTv.text = address
        }
        // takeIf turns any non-true blueTick, including null, into null, so the tick shows only
        // for true or in empty-data mode.
        if(user?.membership?.blueTick.takeIf { it == true } == true || shouldShowEmptyData) {
            binding.blueTick.makeVisible()
        } else {
            binding.blueTick.hideView()
        }
        // Despite the name, false here means the styled card: the overlay background is shown and
        // the name is painted with the gold shader. The else branch clears the shader, because it
        // stays on the TextView's paint across rebinds.
        if(!useGradient) {
            binding.cardBg.makeVisible()
            binding.userName.paint.shader = gradient
            binding.blackBG.background = createGradientDrawable(
                R.color.black,
                pxToDp(60f),
                pxToDp(0f),
                0,
                context
            )
        } else {
            binding.cardBg.hideView()
            binding.userName.paint.shader = null
            // Random card background color
            val cardColor = (abs(Random.nextInt().intToNumber().nextInt()) % cardColors.size)
            // The index is a non-negative random value taken modulo cardColors.size, so with seven
            // colours it lies in 0 to 6.
            binding.blackBG.background = createGradientDrawable(
                cardColors[cardColor],
                pxToDp(60f),
                pxToDp(0f),
                0,
                context
            )
        }
        // Whether the shown user is the one stored in preferences
        val isStoredUser = if (!isOwnProfile && useGradient) {
            val sharedPreferences = ApplicationContext.context
                .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            val currentUser = sharedPreferences.getString("user_object", "")?.let {
                    json ->
                if(json.isEmpty()) {
                    null
                } else {
                    GsonHelper.fromJson(json, User::class.java)
                }
            }
            currentUser?.userId == user.userId
        } else {
            false
        }
        // The premium button is shown only when the card belongs to the stored user or in
        // empty-data mode.
        if(isStoredUser || shouldShowEmptyData) {
            binding.switchToPremium.makeVisible()
        } else {
            binding.switchToPremium.hideView()
        }
        // For non-owners the same preference lookup runs again, regardless of card style, and the
        // city card appears only when the shown user's id equals the stored user's id.
        if(isOwnProfile) {
            binding.getCityCard.hideView()
        } else {
            val sharedPreferences = ApplicationContext.context
                .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            val currentUser = sharedPreferences.getString("user_object", "")?.let {
                    json ->
                if(json.isEmpty()) {
                    null
                } else {
                    GsonHelper.fromJson(json, User::class.java)
                }
            }
            if (currentUser?.userId == user.userId) {
                binding.getCityCard.makeVisible()
            } else {
                binding.getCityCard.hideView()
            }
        }
    }

}
