/*
 * Opens the card's post as a video in a ShortPageFragment, replacing the content container without
 * adding a back-stack entry. It does nothing when the widget has no postActionHandler.
 */
package app.widgetview

import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.short_page.ShortPageFragment
import app.share.openFragment

internal class OpenVideoAction(
	private val widget: MediaPostCardView
) : () -> Unit {

	override fun invoke() {
		val actions = widget.postActionHandler ?: return
		// A repost opens the media of its parent post
		val mediaConfig = if (
			widget.widgetDataConfig?.data?.parentPost != null
		) {
			// Whether a parent post exists is checked on widget.widgetDataConfig, but the id and
			// data are read from the handler's config; the "media_post" type set here is
			// overwritten below.
			VerMediaPostWidgetViewConfig(
				MediaPostWidgetDataConfig(
					actions.config.mediaPostWidgetDataConfig.data?.parentPost?.id,
					actions.config.mediaPostWidgetDataConfig.data?.parentPost?.data,
					"media_post"
				)
			).mediaPostWidgetDataConfig
		} else {
			// The copy keeps the type change below from altering the handler's own config object.
			actions.config.mediaPostWidgetDataConfig.copy()
		}
		mediaConfig.type = "media_post_video"
		val fragment = ShortPageFragment.newInstance(mediaConfig, 0)
		(ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
			fragment,
			android.R.id.content,
			replace = true,
			addToBackStack = false
		)
	}
}
