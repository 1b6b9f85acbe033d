/*
 * Shows a meeting card and lets the user copy, share or open its link. updateView fills the title,
 * link and time texts from the config and styles the link field and card backgrounds. All three
 * buttons route to onClick. The copy, share and open actions read the link back from the link text
 * view, so they act on whatever updateView last put there.
 */
package com.android.zero.call

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.android.zero.R

import app.helpers.showToast
import app.permission.DeepLinkHandler
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.share.shareText
import app.share.createGradientDrawable
import app.share.dpToPx
import app.ui.binding.CardItemBinding

class MeetingWidgetView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    WidgetView<MeetingWidgetViewConfig, WidgetListener>, View.OnClickListener {
    private var binding: CardItemBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the view handed to bind is
        // exactly the child just attached.
        val view = LayoutInflater.from(context).inflate(R.layout.meeting_item, this, false)
        addView(view)
        binding = CardItemBinding.bind(view)
        // The card fills the parent's width and wraps its content's height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Listeners are attached once, and only after binding is assigned, because
        // setOnClickListeners reads the bound buttons.
        initUI()
    }

    private fun copyMeetingLink() {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is labelled with the meeting string and holds the link exactly as displayed.
        val clip = ClipData.newPlainText(
            context.getString(R.string.meeting),
            binding.valueText.text.toString()
        )
        clipboard.setPrimaryClip(clip)
        context.showToast(context.getString(R.string.link_copied))
    }

    private fun shareMeetingLink() {

        val extraTextBuilder = StringBuilder()

        extraTextBuilder.append(context.getString(R.string.meeting_share_text))

        // The agenda line is added only when the label has text; after updateView an empty title
        // has already been replaced by a default, so the label is then never empty.
        if(!binding.labelText.text.isNullOrEmpty()) {
            extraTextBuilder.append("\n")
            extraTextBuilder.append(
                String.format(context.getString(R.string.meeting_agenda),binding.labelText.text))
        }

        // The result is the share text, then the formatted agenda line if present, then the link,
        // each on a new line; with no label it is just the share text followed by the link.
        extraTextBuilder.append("\n")
            .append(binding.valueText.text)
        shareText(context, extraTextBuilder.toString())

    }

    fun initUI() {
        setOnClickListeners()
    }


    override fun onClick(view: View?) {
        // A null view or any other id matches no branch and does nothing.
        when (view?.id) {
            R.id.copyMeetingLink -> {
                copyMeetingLink()
            }

            R.id.shareMeetingLink -> {
                shareMeetingLink()
            }

            R.id.startMeeting -> {
                DeepLinkHandler.handleDeepLink(binding.valueText.text.toString())

            }
        }
    }

    fun setOnClickListeners() {

        binding.copyMeetingLink.setOnClickListener(this)
        binding.shareMeetingLink.setOnClickListener(this)
        binding.startMeeting.setOnClickListener(this)
    }


    override fun updateView(widgetConfig: MeetingWidgetViewConfig) {
        // An empty title falls back to the default meeting string.
        binding.labelText.text = widgetConfig.meetingItemDataConfig.title.ifEmpty {
            (context.getString(
                R.string.shuru_meeting
            ))
        }
        binding.valueText.text = widgetConfig.meetingItemDataConfig.url
        binding.subtitleText.text = widgetConfig.meetingItemDataConfig.time
        binding.startMeeting.text = (context.getString(R.string.join_meeting))

        val radius = this.dpToPx(6f)
        val strokeWidth = this.dpToPx(0.5f)
        // The link field gets a 0.5 dp grey outline with 6 dp corners.
        binding.valueText.background = createGradientDrawable(
            colorRes = 0,
            strokeColor = R.color.grey_CECECE,
            cornerRadius = radius,
            strokeWidth = strokeWidth, context = context)

        // The card background is blue with 10 dp corners.
        binding.secondaryCard.background =
            createGradientDrawable(
                cornerRadius = this.dpToPx(10f),
                colorRes = R.color.blue_1A76D6, context = context)

    }

    /**
     * Payload updates change nothing; only a full updateView refreshes the card.
     */
    override fun updateViewWithPayload(
        config: MeetingWidgetViewConfig,
        payload: Any?
    ) {
    }

    override fun updateListener(listener: WidgetListener) {
        // Not used
    }
}
