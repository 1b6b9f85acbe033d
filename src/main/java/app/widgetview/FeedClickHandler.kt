/*
 * Maps each FeedState event from a feed card to an action on the widget's postActionHandler.
 * Depending on the state, it shows the reshare dialog, shares through a channel, shows a download,
 * poll or text sheet, or opens the post in a ListFeedFragment. Every branch does nothing when
 * postActionHandler is null. Branches that open a fragment cast the current activity context to
 * BaseActivity and replace the android.R.id.content container without adding a back-stack entry.
 */
package app.widgetview

import app.feed2.FeedState
import app.models.ShareChannel
import app.share.TransitionType
import app.share.openFragment
import com.android.zero.HomeActivity
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.Request
import app.base.BaseActivity
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.feed.presentation.fragment.ListFeedFragment

internal class FeedClickHandler(
	private val widget: MediaPostCardView
) : (FeedState) -> Unit {

	override fun invoke(event: FeedState) {
		when (event) {
			FeedState.LoadedState -> {
				widget.postActionHandler?.let {
					// The reshare dialog only opens when the current activity is a HomeActivity;
					// otherwise the event is ignored.
					if (ApplicationContext.activityContext is HomeActivity) {
						(ApplicationContext.activityContext as HomeActivity).showReshareDialog(it.config.mediaPostWidgetDataConfig)
					}
				}
			}

			FeedState.IdleState -> {
				// A remote config flag chooses between the download sheet and a direct
				// FEED_CARD_V2 share.
				if (FirebaseRemoteConfigUtil.canShowDownloadSheet()) {
					widget.postActionHandler?.showDownloadSheet()
				} else {
					widget.postActionHandler?.share(ShareChannel.FEED_CARD_V2)
				}
			}

			// This state deliberately triggers no action.
			FeedState.EmptyState -> {

			}

			// Unlike DoneState, this slides in from right to left.
			FeedState.ErrorState -> {
				widget.postActionHandler?.let {
					// The request path is built from the post id, so id "abc" gives "v1/post/abc".
					val fragment = ListFeedFragment.newInstance(
						FeedListArgument(
							request = Request("v1/post/" + it.config.mediaPostWidgetDataConfig.id),
							listOrientationType = 2,
							showHeader = true
						)
					)
					(ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
						fragment,
						android.R.id.content,
						replace = true,
						addToBackStack = false,
						animDirection = TransitionType.RIGHT_TO_LEFT
					)
				}
			}

			FeedState.PausedState -> {
				widget.postActionHandler?.share(ShareChannel.FEED_CARD_V2_WHATSAPP)
			}

			FeedState.DoneState -> {
				widget.postActionHandler?.let {
					// Same fragment and request as ErrorState, but opened with the default
					// transition.
					val fragment = ListFeedFragment.newInstance(
						FeedListArgument(
							request = Request("v1/post/" + it.config.mediaPostWidgetDataConfig.id),
							listOrientationType = 2,
							showHeader = true
						)
					)
					(ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
						fragment,
						android.R.id.content,
						replace = true,
						addToBackStack = false
					)
				}
			}

			FeedState.ScrollingState -> {
				widget.postActionHandler?.let {
					// A repost opens its parent post: the parent id is used when present and the
					// card's own id otherwise.
					val fragment = ListFeedFragment.newInstance(
						FeedListArgument(
							request = Request(
								"v1/post/" + (it.config.mediaPostWidgetDataConfig.data?.parentPost?.id
										?: it.config.mediaPostWidgetDataConfig.id)
							),
							listOrientationType = 2,
							showHeader = true
						)
					)

					(ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
						fragment,
						android.R.id.content,
						replace = true,
						addToBackStack = false
					)
				}
			}

			FeedState.ReadyState -> {
				widget.postActionHandler?.share(ShareChannel.QUICK_SHARE)
			}

			FeedState.InitialState -> {
				widget.postActionHandler?.showPollShareSheet()
			}

			FeedState.StoppedState -> {
				// Text falls back from the parent post's title, to the card's own title, to an
				// empty string when both are null.
				widget.postActionHandler?.showReadableText(
					widget.widgetDataConfig?.data?.parentPost?.data?.title ?: widget.widgetDataConfig?.data?.title
					?: ""
				)
			}

			FeedState.RefreshingState -> {
				// Closes the download-and-share listener if one exists.
				widget.postActionHandler?.downloadAndShareListener?.dismiss()
			}
		}
	}
}
