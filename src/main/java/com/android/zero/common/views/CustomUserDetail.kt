/*
 * Shows a user's name with optional verification tick, styling and a row of assigned-support
 * icons. init inflates the layout once, and bindUser then fills it for one user on each call. The
 * layout holds two name views, a plain one and a shadowed one. bindUser hides both and makes only
 * one visible, so a reused view can switch between them. Font, tick, size, color, text and icons
 * are all set again on every call, and the icon row is cleared first, so no leftovers from a
 * previous user remain.
 */
package com.android.zero.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.User
import com.bumptech.glide.Glide
import app.ui.binding.TwoLinearBinding
import app.helpers.isCurrentAccount
import app.cards.VipSupportOrPeopleTabClickListener
import app.cards.UserCardClickListener
import app.share.UserPrefs
import app.share.dpToPx
import app.share.hideView
import app.share.makeVisible
import app.share.setSafeClickListener

class CustomUserDetail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    lateinit var binding: TwoLinearBinding

    init {
        this.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        // Same inflate-then-add pattern as the other views. binding stays unset if inflate returns
        // null.
        LayoutInflater.from(context).inflate(R.layout.custom_user_detail, this, false)
            ?.let {
                this.addView(it)
                binding = TwoLinearBinding.bind(it)
            }
    }

    fun bindUser(user : User,
                 highlightUserName: Boolean = false,
                 plainUserName: Boolean = false,
                 textSize: Float = 12f,
                 clickableUserName: Boolean = true,
                 isShadowingNeeded: Boolean = false,
                 fontResource: Int = R.font.sans_bold
                 ) {

        val unShadowedUserTextView: TextView = binding.userName
        unShadowedUserTextView.hideView()
        val shadowedUserTextView: TextView = binding.shadowUserName
        shadowedUserTextView.hideView()

        // The font is applied to both name views, so whichever one is shown matches.
        val typePerSelect = ResourcesCompat.getFont(context, fontResource)
        binding.userName.typeface = typePerSelect
        binding.shadowUserName.typeface = typePerSelect

        val currentUserTextView: TextView
        if (isShadowingNeeded) {
            currentUserTextView = shadowedUserTextView
        } else {
            currentUserTextView = unShadowedUserTextView
        }

        currentUserTextView.makeVisible()


        // Verified users get a blue tick at the end position. Every other branch clears the
        // drawables, so a reused view never keeps an earlier user's tick.
        if (user.isVerified()) {
            currentUserTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.blue_tick,
                0
            )
        } else {
            if (highlightUserName && !plainUserName) {
                if (context.isCurrentAccount(user.userId)) {
                    currentUserTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    currentUserTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            } else {
                currentUserTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        currentUserTextView.textSize = textSize
        if (highlightUserName) {
            currentUserTextView.setTextColor(ContextCompat.getColor(context,
                com.android.zero.R.color.white
            ))
            // When highlighted, the name turns white and the size is forced to 18, overriding the
            // textSize argument.
            currentUserTextView.textSize = 18f
        }

        // Despite its name, this is true when the name is null or blank after trimming.
        val areNamesNotEmpty = user.name?.trim().isNullOrEmpty()
        val nameToPresent = if (!areNamesNotEmpty) {
            // Cap the displayed name at 30 characters
            user.name?.trim()?.let {
                // Caps the name at 30 characters. A 45-character name shows its first 30, and a
                // 12-character name is unchanged.
                it.substring(0, if (it.length > 30) 30 else it.length)
            }
        } else {
            // A blank name shows the your_name string only when the user is the signed-in uid, and
            // is empty for anyone else.
            if (user.userId == UserPrefs.getUid(context)) {
                context.getString(R.string.your_name) // Name for the user if it is their own
            } else {
                ""
            }
        }

        currentUserTextView.text = nameToPresent

        // Highlighting replaces the text with the full trimmed name, dropping both the
        // 30-character cap and the your_name fallback. A null name shows as empty text.
        if (highlightUserName) {
            currentUserTextView.text = user.name?.trim()
        }
        if (clickableUserName) {
            currentUserTextView.setSafeClickListener(
                UserCardClickListener(
                    highlightUserName,
                    user,
                    this,
                    plainUserName
                ))
        }
        // Clearing first keeps icons from piling up across repeated bindUser calls.
        binding.assignedSupports.removeAllViews()
        // Each icon becomes a 14dp square ImageView with a 4dp start-side margin and 1px padding,
        // loaded by Glide through the application context.
        user.getAssignedSupportsIcons().forEach {
            val imageView = ImageView(ApplicationContext.context)
            val params = LinearLayout.LayoutParams(
                dpToPx(14f),
                dpToPx(14f)
            )
            params.setMargins(dpToPx(4f), 0, 0, 0)
            imageView.layoutParams = params
            imageView.setPadding(1, 1, 1, 1)
            Glide.with(ApplicationContext.context).load(it).into(imageView)
            binding.assignedSupports.addView(imageView)
        }

        // The listener is on the whole icon row, not on each icon.
        binding.assignedSupports.setOnClickListener(VipSupportOrPeopleTabClickListener.vipSupportClick)
    }
}
