/*
 * Converts each raw widget config in a fetched page into the view config that renders it, keeping
 * their order, and returns that list with the page's next URL. Each entry goes through one type
 * match, and media posts pick a vertical, horizontal or map layout from their own orientation or
 * from the one given at construction. The instance keeps state between calls: it remembers the ids
 * of processed widgets for de-duplication, collects first-video URLs in a public list, and uses an
 * optional comment store to suppress comments already shown. Media posts can also write into the
 * player manager's global media item cache.
 */
package app.feed.mapper

import androidx.compose.runtime.internal.StabilityInferred
import androidx.media3.common.util.UnstableApi

import app.player.AudioVideoPlayerManager

import com.android.zero.call.CallLogDataConfig
import com.android.zero.call.CallLogViewConfig
import com.android.zero.call.MeetingItemDataConfig
import com.android.zero.call.MeetingWidgetViewConfig
import com.android.zero.call.MyCallLinkShareDataConfig
import com.android.zero.call.MyCallLinkShareWidgetViewConfig
import com.android.zero.call.OnlineUsersListDataConfig
import com.android.zero.call.OnlineUsersListViewConfig
import com.android.zero.call.ShuruBaatDataConfig
import com.android.zero.call.ShuruBaatWidgetViewConfig
import com.android.zero.call.UserAccountDataConfig
import com.android.zero.call.UserAccountsViewConfig
import com.android.zero.call.UserCallWidgetDataConfig
import com.android.zero.call.UserCallWidgetViewConfig
import com.android.zero.call.UserStatusSetterDataConfig
import com.android.zero.call.UserStatusViewConfig
import com.android.zero.common.ads.CustomFeedAdDataConfig
import com.android.zero.common.ads.CustomFeedAdViewConfig
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.customview.data.CommentCardDataConfig
import com.android.zero.customview.data.CreationItemDataConfig
import com.android.zero.customview.data.DiscussionCardDataConfig
import com.android.zero.customview.data.ElectionResultDataConfig
import com.android.zero.customview.data.HeadlineDataConfig
import com.android.zero.customview.data.ImgCarouselCardWidgetDataConfig
import com.android.zero.customview.data.InviteFriendDataConfig
import com.android.zero.customview.data.MarketCardDataConfig
import com.android.zero.customview.data.NotificationCardDataConfig
import com.android.zero.customview.data.ProductCardDataConfig
import com.android.zero.customview.data.ProductsCardDataConfig
import com.android.zero.customview.data.ProfileTabsDataConfig
import com.android.zero.customview.data.StatusCardDataConfig
import com.android.zero.customview.data.TrendingTopicsDataConfig
import com.android.zero.customview.data.VerticalFeedDataConfig
import com.android.zero.customview.data.YoutubeCardDataConfig
import com.android.zero.feed.data.models.CommCardWidgetDataConfig
import com.android.zero.feed.data.models.CommentWidgetDataConfig
import com.android.zero.feed.data.models.CopyPinWidgetDataConfig
import com.android.zero.feed.data.models.CreatePostTriggerConfig
import com.android.zero.feed.data.models.GenericWidgetDataConfig
import com.android.zero.feed.data.models.HorizontalFeedDataConfig
import com.android.zero.feed.data.models.ListPinDetailsCardWidgetDataConfig
import com.android.zero.feed.data.models.ListPinInviteFriendsCardWidgetDataConfig
import com.android.zero.feed.data.models.ListPinShareCardCardWidgetDataConfig
import com.android.zero.feed.data.models.ListPinShareProfilePictureWidgetDataConfig
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.data.models.NotificationWidgetDataConfig
import com.android.zero.feed.data.models.PageLoadingDataConfig
import com.android.zero.feed.data.models.PageResponse
import com.android.zero.feed.data.models.PinShareCarouselCardWidgetDataConfig
import com.android.zero.feed.data.models.PollWidgetDataConfig
import com.android.zero.feed.data.models.PostCarousalDataConfig
import com.android.zero.feed.data.models.PostClusterWidgetDataConfig
import com.android.zero.feed.data.models.ProfilePinCardWidgetDataConfig
import com.android.zero.feed.data.models.ProfileWidgetDataConfig
import com.android.zero.feed.data.models.QuoteCardWidgetDataConfig
import com.android.zero.feed.data.models.QuoteFeedCardWidgetDataConfig
import com.android.zero.feed.data.models.TopSupporterDataConfig
import com.android.zero.feed.data.models.TrendingPinsCardWidgetDataConfig
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.feed.data.models.WebCardWidgetDataConfig
import com.android.zero.feed.data.models.WelcomeCardWidgetDataConfig
import com.android.zero.feed.domain.data.CommCardWidgetViewConfig
import com.android.zero.feed.domain.data.CommentStore
import com.android.zero.feed.domain.data.CommentWidgetViewConfig
import com.android.zero.feed.domain.data.CopyPinWidgetViewConfig
import com.android.zero.feed.domain.data.CreatePostViewConfig
import com.android.zero.feed.domain.data.EmptyWidgetViewConfig
import com.android.zero.feed.domain.data.GenericWidgetViewConfig
import com.android.zero.feed.domain.data.HorMediaPostWidgetViewConfig
import com.android.zero.feed.domain.data.HorizontalFeedViewConfig
import com.android.zero.feed.domain.data.ListOrientation
import com.android.zero.feed.domain.data.ListPinDetailsCardWidgetViewConfig
import com.android.zero.feed.domain.data.ListPinInviteFriendsCardWidgetViewConfig
import com.android.zero.feed.domain.data.ListPinShareCardCardWidgetViewConfig
import com.android.zero.feed.domain.data.ListPinShareProfilePictureWidgetViewConfig
import com.android.zero.feed.domain.data.MapMediaPostWidgetViewConfig
import com.android.zero.feed.domain.data.NotificationWidgetViewConfig
import com.android.zero.feed.domain.data.PageLoadingWidgetViewConfig
import com.android.zero.feed.domain.data.PinShareCarouselCardWidgetViewConfig
import com.android.zero.feed.domain.data.PollWidgetViewConfig
import com.android.zero.feed.domain.data.PostCarousalViewConfig
import com.android.zero.feed.domain.data.PostClusterWidgetViewConfig
import com.android.zero.feed.domain.data.ProfilePinCardWidgetViewConfig
import com.android.zero.feed.domain.data.ProfileWidgetViewConfig
import com.android.zero.feed.domain.data.QuoteCardWidgetViewConfig
import com.android.zero.feed.domain.data.QuoteFeedCardWidgetViewConfig
import com.android.zero.feed.domain.data.TopSupporterWidgetViewConfig
import com.android.zero.feed.domain.data.TrendingPinsCardWidgetViewConfig
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.feed.domain.data.WebCardWidgetViewConfig
import com.android.zero.feed.domain.data.WelcomeCardWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetResponse
import com.android.zero.feed.domain.data.WidgetViewConfig

import feed.videocache.MediaItemCDNData

import feed.widgets.CommentCardViewConfig
import feed.widgets.CreationItemViewConfig
import feed.widgets.DiscussionCardViewConfig
import feed.widgets.ElectionResultViewConfig
import feed.widgets.HeadlineViewConfig
import feed.widgets.ImgCarouselCardViewConfig
import feed.widgets.InviteFriendViewConfig
import feed.widgets.MarketCardViewConfig
import feed.widgets.NotificationCardViewConfig
import feed.widgets.ProductCardViewConfig
import feed.widgets.ProductsCardViewConfig
import feed.widgets.ProfileTabsViewConfig
import feed.widgets.StatusCardViewConfig
import feed.widgets.TrendingTopicsViewConfig
import feed.widgets.VerticalFeedViewConfig
import feed.widgets.YoutubeCardViewConfig

import extensions.orFalse

/**
 * Holds per-instance state, so reusing one mapper for successive pages is what lets seenIds and
 * commentStore drop repeats between pages, while a new instance starts with an empty seenIds. The
 * orientation is the fallback layout for media posts that carry no orientationType, and when
 * commentStore is null no comment ids are recorded.
 */
@StabilityInferred(parameters = 0)
@UnstableApi
class WidgetResponseMapper(
    private val orientation: ListOrientation,
    private val commentStore: CommentStore? = null
) : PageResponseMapper() {

    /**
     * Ids of widgets already processed by map on this instance, including those whose view config
     * came out null; while dedupeEnabled is true, a later widget with a matching id is skipped.
     * Nothing in map removes entries, so they carry over between pages.
     */
    val seenIds = HashSet<String>()
    /**
     * Gates both the skip check and the recording of ids; while it is false, ids are neither
     * checked nor added, so widgets processed in that time will not block later duplicates once it
     * is set back to true.
     */
    var dedupeEnabled = true

    /**
     * Collects the first video URL of each media post that has one, in feed order and across all
     * calls; URLs are appended even for widgets later skipped as duplicates, because collection
     * runs before the dedupe check.
     */
    val videoUrls = mutableListOf<MediaItemCDNData>()

    /**
     * Walks widgetData in order, builds a view config per entry through the type match, then
     * applies dedupe before adding it; a null widgetData yields an empty widgetList. Example:
     * entries with ids a, b and a on a fresh instance give a list holding a and b, and afterwards
     * seenIds holds a and b.
     */
    override fun map(response: PageResponse): WidgetResponse {
        val feedItems = mutableListOf<WidgetViewConfig>()

        response.widgetData?.forEach { responseData ->
            val feed = when (responseData) {

                is MediaPostWidgetDataConfig -> {
                    // getFirstVideoUrl receives the widget id, which must be non-null whenever
                    // data is present, because the !! throws and aborts the mapping of the whole
                    // page; a null result skips both the URL collection and the cache step.
                    responseData.data?.getFirstVideoUrl(responseData.id!!)?.let {
                        videoUrls.add(it)

                        // Only when the remote config PIP flag is on and the post's first media is
                        // a video is the first media item, cast to VideoMediaItem, stored in the
                        // player manager's global map under the widget id, replacing any earlier
                        // entry for that id.
                        if (FirebaseRemoteConfigUtil.isPIPEnabled && responseData.data.isFirstVideo() == true){
                            AudioVideoPlayerManager.mediaItemCache[responseData.id!!] = responseData.data.mediaItems?.get(0) as VideoMediaItem

                        }
                    }

                    // A per-widget orientationType overrides the list orientation from the
                    // constructor. Example: a null orientationType with listOrientationType 2
                    // gives 2 and a horizontal config, while an orientationType of 3 gives a map
                    // config whatever the list orientation is.
                    val orientationToUse =
                        responseData.orientationType ?: orientation.listOrientationType
                    // Values 1, 2 and 3 select the vertical, horizontal and map layouts; any other
                    // value falls back to vertical.
                    when (orientationToUse) {
                        1 -> VerMediaPostWidgetViewConfig(responseData)

                        2 -> HorMediaPostWidgetViewConfig(
                            responseData
                        )

                        3 -> MapMediaPostWidgetViewConfig(
                            responseData
                        )

                        else -> VerMediaPostWidgetViewConfig(responseData)
                    }
                }

                is CommentWidgetDataConfig -> {
                    // A comment whose id is already in the store maps to null, so it never reaches
                    // the list, though its id still enters seenIds in the dedupe step below.
                    if (commentStore?.commentExisted(responseData.id).orFalse()) {
                        null
                    } else {
                        // The parent id is recorded before its replies are filtered, so a reply
                        // that shares the parent's id is removed. Example: with c1 stored, a
                        // comment c2 whose replies are c1 and c3 keeps only c3, c3 is then stored,
                        // and a later top-level c3 widget maps to null.
                        commentStore?.addComment(responseData.id)
                        // Filtering has to run before the reply ids are stored below, because in
                        // the reverse order every reply would count as already seen and be
                        // removed. Entries that are not CommentWidgetDataConfig are dropped too,
                        // and the filtered list is written back into responseData.
                        responseData.commentData?.data = responseData.commentData?.data?.filter {
                            it is CommentWidgetDataConfig && !commentStore?.commentExisted(it.id).orFalse()
                        }?.toMutableList()
                        // Records each remaining reply id so that the same comment arriving later
                        // is suppressed; null ids are skipped.
                        responseData.commentData?.data?.map { it.id }.orEmpty().forEach {
                            it?.let { it1 -> commentStore?.addComment(it1) }
                        }
                        // The comment view config also receives the constructor orientation, which
                        // among the other branches only media posts use.
                        CommentWidgetViewConfig(commentWidgetDataConfig = responseData, listOrientation = orientation)
                    }
                }

                is PostClusterWidgetDataConfig -> {
                    PostClusterWidgetViewConfig(config = responseData)
                }

                is ProfileWidgetDataConfig -> {
                    ProfileWidgetViewConfig(profileWidgetDataConfig = responseData)
                }

                is NotificationWidgetDataConfig -> {
                    NotificationWidgetViewConfig(notificationWidgetDataConfig = responseData)
                }

                is GenericWidgetDataConfig -> {
                    GenericWidgetViewConfig(genericWidgetDataConfig = responseData)
                }

                is CreatePostTriggerConfig -> {
                    CreatePostViewConfig(createPostTriggerConfig = responseData)
                }

                is OnlineUsersListDataConfig -> {
                    OnlineUsersListViewConfig(onlineUsersListDataConfig = responseData)
                }

                is UserStatusSetterDataConfig -> {
                    UserStatusViewConfig(userStatusSetterDataConfig = responseData)
                }

                is PageLoadingDataConfig -> {
                    // The loading entry is handed over as the widget's loadState rather than as a
                    // data config.
                    PageLoadingWidgetViewConfig(loadState = responseData)
                }

                /*
            Call Feed screen
            */
                is UserCallWidgetDataConfig -> UserCallWidgetViewConfig(
                    userCallWidgetDataConfig = responseData
                )

                is CallLogDataConfig -> CallLogViewConfig(callLogDataConfig = responseData)

                is ShuruBaatDataConfig -> ShuruBaatWidgetViewConfig(
                    shuruBaatDataConfig = responseData
                )

                is MyCallLinkShareDataConfig -> MyCallLinkShareWidgetViewConfig(
                    myCallLinkShareDataConfig = responseData
                )

                is MeetingItemDataConfig -> MeetingWidgetViewConfig(meetingItemDataConfig = responseData)

                is UserAccountDataConfig -> UserAccountsViewConfig(userAccountDataConfig = responseData)

                is CustomFeedAdDataConfig -> CustomFeedAdViewConfig(customFeedAdDataConfig = responseData)

                is WebCardWidgetDataConfig -> WebCardWidgetViewConfig(webCardViewConfig = responseData)

                is ProfilePinCardWidgetDataConfig -> {
                    ProfilePinCardWidgetViewConfig(profilePinCardDataConfig = responseData)
                }

                is TrendingPinsCardWidgetDataConfig -> {
                    TrendingPinsCardWidgetViewConfig(trendingPinsCardDataConfig = responseData)
                }

                is ListPinDetailsCardWidgetDataConfig -> {
                    ListPinDetailsCardWidgetViewConfig(listPinDetailsCardDataConfig = responseData)
                }

                is ListPinInviteFriendsCardWidgetDataConfig -> {
                    ListPinInviteFriendsCardWidgetViewConfig(listPinInviteFriendsCardDataConfig = responseData)
                }

                is ListPinShareCardCardWidgetDataConfig -> {
                    ListPinShareCardCardWidgetViewConfig(listPinShareCardDataConfig = responseData)
                }

                is ListPinShareProfilePictureWidgetDataConfig -> {
                    ListPinShareProfilePictureWidgetViewConfig(listPinShareProfilePictureDataConfig = responseData)
                }

                is PinShareCarouselCardWidgetDataConfig -> {
                    PinShareCarouselCardWidgetViewConfig(pinShareCarouselCardDataConfig = responseData)
                }
                is CopyPinWidgetDataConfig -> {
                    CopyPinWidgetViewConfig(copyPinDataConfig = responseData)
                }

                is CommCardWidgetDataConfig -> {
                    CommCardWidgetViewConfig(commCardDataConfig = responseData)
                }

                is WelcomeCardWidgetDataConfig -> {
                    WelcomeCardWidgetViewConfig(welcomeCardDataConfig = responseData)
                }

                is QuoteCardWidgetDataConfig -> {
                    QuoteCardWidgetViewConfig(quoteCardDataConfig = responseData)
                }

                is QuoteFeedCardWidgetDataConfig -> {
                    QuoteFeedCardWidgetViewConfig(quoteCardDataConfig = responseData)
                }

                is PollWidgetDataConfig -> {
                    PollWidgetViewConfig(pollWidgetDataConfig = responseData)
                }

                is HorizontalFeedDataConfig -> {
                    HorizontalFeedViewConfig(dataConfig = responseData)
                }

                is PostCarousalDataConfig -> {
                    PostCarousalViewConfig(postCarousalDataConfig = responseData)
                }

                is TopSupporterDataConfig -> {
                    TopSupporterWidgetViewConfig(topSupporterDataConfig = responseData)
                }

                is ImgCarouselCardWidgetDataConfig -> {
                    ImgCarouselCardViewConfig(imgCarouselCardWidgetDataConfig = responseData)
                }

                is InviteFriendDataConfig -> {
                    InviteFriendViewConfig(inviteFriendDataConfig = responseData)
                }

                is ElectionResultDataConfig -> {
                    ElectionResultViewConfig(electionResultData = responseData)
                }

                is CreationItemDataConfig -> {
                    CreationItemViewConfig(createItemDataConfig = responseData)
                }

                is YoutubeCardDataConfig -> {
                    YoutubeCardViewConfig(youtubeCardDataConfig = responseData)
                }

                is ProductCardDataConfig -> {
                    ProductCardViewConfig(productCardDataConfig = responseData)
                }

                is NotificationCardDataConfig -> {
                    NotificationCardViewConfig(notificationCardDataConfig = responseData)
                }

                is VerticalFeedDataConfig -> VerticalFeedViewConfig(
                    dataConfig = responseData
                )

                is StatusCardDataConfig -> {
                    StatusCardViewConfig(statusCardDataConfig = responseData)
                }

                is ProfileTabsDataConfig -> {
                    ProfileTabsViewConfig(profileTabsDataConfig = responseData)
                }

                is MarketCardDataConfig -> {
                    MarketCardViewConfig(marketCardDataConfig = responseData)
                }

                is ProductsCardDataConfig -> {
                    ProductsCardViewConfig(productsCardDataConfig = responseData)
                }

                is HeadlineDataConfig -> {
                    HeadlineViewConfig(headlineDataConfig = responseData)
                }

                is TrendingTopicsDataConfig -> {
                    TrendingTopicsViewConfig(trendingTopicsDataConfig = responseData)
                }

                is DiscussionCardDataConfig -> {
                    DiscussionCardViewConfig(discussionCardDataConfig = responseData)
                }

                is CommentCardDataConfig -> {
                    // An entry matching none of these types becomes an EmptyWidgetViewConfig in
                    // the else branch, and that config is added to the list like any other
                    // non-null one.
                    CommentCardViewConfig(commentCardDataConfig = responseData)
                }

                else -> EmptyWidgetViewConfig()
            }

            // Skip widgets already seen; ids containing "filter_false" are never remembered
            responseData?.id?.let { id ->
                if (dedupeEnabled && seenIds.contains(responseData.id)) return@forEach
                // Because map never adds such ids to seenIds, the contains check above cannot
                // match them, so these widgets are kept every time they appear. Example: an id
                // x_filter_false on two pages shows up twice, while an id x shows up once.
                if (dedupeEnabled && !id.contains("filter_false")) seenIds.add(id)
            }
            // Null configs, which only suppressed comments produce, are dropped here.
            feed?.let {
                feedItems.add(it)
            }
        }

        // next carries the page's nextUrl through unchanged, and the mapper never reads it.
        return WidgetResponse(
            widgetList = feedItems,
            next = response.nextUrl
        )
    }

}
