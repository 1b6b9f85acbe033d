/*
 * Hosts share buttons inflated from the layout named in the ShareCustomView styleable attribute,
 * and routes their taps three ways. With no shareArguments but a listener, each button maps to a
 * ShareListener method. With neither, the tapped view goes to fetchDataCallBack. With
 * shareArguments set, the button picks a CommonUtils.ShareTarget, which is written into those
 * arguments before shareWithArguments runs. Children and lateinit fields are set up only when an
 * AttributeSet is supplied.
 */
package com.android.zero.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.zero.R

import app.share.CommonUtils
import app.share.ShareArguments
import app.share.shareWithArguments
import app.share.pxToDp
import app.share.createGradientDrawable

class ShareCustomView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0), View.OnClickListener {

    lateinit var whatsAppMain: View
    lateinit var whatsApp: View
    lateinit var otherShare: View
    lateinit var facebookshare: View
    lateinit var twitterShare: View
    lateinit var binding: View
    var shareArguments: ShareArguments? = null
    /**
     * Must be assigned before a tap that arrives with neither shareArguments nor listener set,
     * since reading it unassigned throws.
     */
    lateinit var fetchDataCallBack: (View) -> Unit

    /**
     * Screens that handle each button themselves set this; with no shareArguments it then takes
     * the taps instead of fetchDataCallBack.
     */
    var listener: ShareListener? = null

    /**
     * onClick calls five of these methods; onSaveImageClick is never invoked from this class.
     */
    interface ShareListener {
        fun shareAsImage()
        fun onMessageShare()
        fun onTwitterShareClick()
        fun onShareClick()
        fun onFacebookShareClick()
        fun onSaveImageClick()
    }

    init {
        if (attributeSet != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.ShareCustomView,
                0, 0
            )
            // Index 0 is the first attribute of the styleable; -1 is returned when it is absent.
            val layout = typedArray.getResourceId(0, -1)
            typedArray.recycle()
            val layoutInflater = LayoutInflater.from(context)
            // With a non-null root, inflate attaches the layout and returns this view, so binding
            // is this view and the lookups below search the inflated children.
            binding = layoutInflater.inflate(layout, this)
            whatsAppMain = binding.findViewById<View>(R.id.main_whatsapp)
            whatsApp = binding.findViewById<View>(R.id.whatsAppShare)
            twitterShare = binding.findViewById<View>(R.id.twitterShare)
            facebookshare = binding.findViewById<View>(R.id.fbShare)
            otherShare = binding.findViewById<View>(R.id.shareAll)
            if (whatsAppMain != null) {
                // The main WhatsApp button gets a background built from whatsapp_green with a
                // pxToDp(60f) size argument.
                whatsAppMain.background = createGradientDrawable(
                    R.color.whatsapp_green,
                    pxToDp(60f),
                    0,
                    0,
                    context
                )
            }

            if (whatsAppMain != null) {
                whatsAppMain.setOnClickListener(this)
            }
            if (whatsApp != null) {
                whatsApp.setOnClickListener(this)
            }
            if (twitterShare != null) {
                twitterShare.setOnClickListener(this)
            }
            if (facebookshare != null) {
                facebookshare.setOnClickListener(this)
            }
            if (otherShare != null) {
                otherShare.setOnClickListener(this)
            }
        }

    }


    /**
     * Priority order: listener mode only when shareArguments is null, then the callback, then
     * direct sharing.
     */
    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        val shareListener = listener
        if (shareArguments == null && shareListener != null) {
            when (v!!.id) {
                // main_whatsapp maps to onShareClick and whatsAppShare to onMessageShare, while
                // shareAll maps to shareAsImage.
                R.id.main_whatsapp -> shareListener.onShareClick()
                R.id.whatsAppShare -> shareListener.onMessageShare()
                R.id.twitterShare -> shareListener.onTwitterShareClick()
                R.id.fbShare -> shareListener.onFacebookShareClick()
                R.id.shareAll -> shareListener.shareAsImage()
            }
        } else if(shareArguments == null) {
            fetchDataCallBack(v!!)
        } else {
            when (v!!.id) {
                // Only the WhatsApp branch sets isWhatsapp. Other branches leave it unchanged, so
                // a value set by an earlier WhatsApp tap stays on the same arguments object.
                R.id.main_whatsapp, R.id.whatsAppShare -> {
                    shareArguments!!.isWhatsapp = true
                    shareArguments!!.shareMode = CommonUtils.ShareTarget.WHATSAPP
                    shareWithArguments(context, shareArguments!!)
                }

                R.id.twitterShare -> {
                    shareArguments!!.shareMode = CommonUtils.ShareTarget.TWITTER
                    shareWithArguments(context, shareArguments!!)
                }

                R.id.fbShare -> {
                    shareArguments!!.shareMode = CommonUtils.ShareTarget.FACEBOOK
                    shareWithArguments(context, shareArguments!!)
                }

                R.id.shareAll -> {
                    shareArguments!!.shareMode = CommonUtils.ShareTarget.OTHERS
                    shareWithArguments(context, shareArguments!!)
                }
            }
        }
    }
}
