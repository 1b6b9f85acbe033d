/*
 * Builds feed widgets from integer view types and later fills them with data, keeping two lookups
 * in step. createWidget turns a viewType into a new BaseWidget and, for a few types, attaches the
 * given listener cast to the interface that widget expects. updateWidgetView reads the type from
 * the payload's getTypeInt() and casts both the view and the payload to the classes paired with
 * that number. The two must be called with matching numbers: a view built for one type and a
 * payload of another throws ClassCastException. Numbers neither method lists, such as 104 and 143,
 * go to the page loading classes in both.
 */
package app.feed.actions

import android.content.Context
import app.feed.ShortPageWidgetFactory
import app.feed.listeners.BaseCommentReactionListener
import app.feed.listeners.BaseViewListener
import app.feed.listeners.CommentActions
import app.feed.listeners.CommentTarget
import app.feed.listeners.NavigationTarget
import app.feed.listeners.ReactionTarget
import app.feed.listeners.ScreenTarget
import app.widget.base.BaseWidget
import app.widget.base.CommentWidget
import app.widget.base.CreatePostCardHostWidget
import app.widget.base.CreatePostWidget
import app.widget.base.EmptyWidget
import app.widget.base.GenericWidget
import app.widget.base.HorMediaPostWidget
import app.widget.base.MapMediaPostWidget
import app.widget.base.NotificationWidget
import app.widget.base.PageLoadingWidget
import app.widget.base.PostClusterWidget
import app.widget.base.ProfileWidget
import app.widget.base.StaticWidget
import app.widget.base.VerMediaPostWidget
import app.widget.factory.CommentCardWidget
import app.widget.factory.CreationItemWidget
import app.widget.factory.DiscussionCardWidget
import app.widget.factory.ElectionResultWidget
import app.widget.factory.HeadlineWidget
import app.widget.factory.ImgCarouselCardWidget
import app.widget.factory.InviteFriendWidget
import app.widget.factory.MarketCardWidget
import app.widget.factory.NotificationCardWidget
import app.widget.factory.ProductCardWidget
import app.widget.factory.ProductsCardWidget
import app.widget.factory.ProfileTabsWidget
import app.widget.factory.StatusCardWidget
import app.widget.factory.TrendingTopicsWidget
import app.widget.factory.VerMediaCardWidget
import app.widget.factory.VerticalFeedWidget
import app.widget.factory.YoutubeCardWidget
import com.android.zero.call.CallLogViewConfig
import com.android.zero.call.CallLogWidget
import com.android.zero.call.MeetingCardWidget
import com.android.zero.call.MeetingWidgetViewConfig
import com.android.zero.call.MyCallLinkShareWidget
import com.android.zero.call.MyCallLinkShareWidgetViewConfig
import com.android.zero.call.OnlineUsersListViewConfig
import com.android.zero.call.OnlineUsersListWidget
import com.android.zero.call.ShuruBaatWidget
import com.android.zero.call.ShuruBaatWidgetViewConfig
import com.android.zero.call.UserAccountWidget
import com.android.zero.call.UserAccountsViewConfig
import com.android.zero.call.UserCallFullWidget
import com.android.zero.call.UserCallWidget
import com.android.zero.call.UserCallWidgetViewConfig
import com.android.zero.call.UserStatusViewConfig
import com.android.zero.call.UserStatusWidget
import com.android.zero.common.ads.CustomFeedAdViewConfig
import com.android.zero.common.ads.CustomFeedWidget
import com.android.zero.feed.data.models.CommCardWidget
import com.android.zero.feed.data.models.CopyPinCardWidget
import com.android.zero.feed.data.models.HorizontalFeedWidget
import com.android.zero.feed.data.models.ListPinDetailsCardWidget
import com.android.zero.feed.data.models.ListPinInviteFriendsCardWidget
import com.android.zero.feed.data.models.ListPinShareCardCardWidget
import com.android.zero.feed.data.models.ListPinShareProfilePictureCardWidget
import com.android.zero.feed.data.models.PinShareCarouselCardWidget
import com.android.zero.feed.data.models.PollCardWidget
import com.android.zero.feed.data.models.PostCarousalWidget
import com.android.zero.feed.data.models.ProfilePinCardWidget
import com.android.zero.feed.data.models.QuoteCardWidget
import com.android.zero.feed.data.models.QuoteFeedCardWidget
import com.android.zero.feed.data.models.TopSupporterCardWidget
import com.android.zero.feed.data.models.TrendingPinsCardWidget
import com.android.zero.feed.data.models.WebCardWidget
import com.android.zero.feed.data.models.WelcomeCardWidget
import com.android.zero.feed.domain.data.CommCardWidgetViewConfig
import com.android.zero.feed.domain.data.CommentWidgetViewConfig
import com.android.zero.feed.domain.data.CopyPinWidgetViewConfig
import com.android.zero.feed.domain.data.CreatePostViewConfig
import com.android.zero.feed.domain.data.EmptyWidgetViewConfig
import com.android.zero.feed.domain.data.GenericWidgetViewConfig
import com.android.zero.feed.domain.data.HorMediaPostWidgetViewConfig
import com.android.zero.feed.domain.data.HorizontalFeedViewConfig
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
import com.android.zero.feed.domain.data.WidgetViewConfig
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

/**
 * Holds no state; both methods work only from their arguments, so the same number always maps to
 * the same classes.
 */
object WidgetFactory {

    /**
     * Returns a new widget on each call. Example: viewType 109 builds a NotificationWidget and,
     * when baseViewListener is non-null, passes it on as a NavigationTarget; viewType 104 matches
     * no branch and returns a PageLoadingWidget. A null baseViewListener skips every
     * setViewListener call, and branches with no listener step ignore the argument entirely.
     */
    fun createWidget(viewType: Int, context: Context, baseViewListener: BaseViewListener?): BaseWidget<*, *, *> {
        // These numbers must match the ones updateWidgetView switches on; adding a type means
        // adding a branch to both methods.
        return when (viewType) {
            // Branches 101, 102, 103, 105, 107, 109, 111 and the else branch are the only ones
            // that attach a listener; each cast throws ClassCastException if the listener does not
            // implement the required interface.
            101 -> {
                VerMediaPostWidget(context).apply {
                    baseViewListener?.apply {
                        // The listener must implement CommentActions, the same requirement as type
                        // 102.
                        setViewListener(baseViewListener as CommentActions)
                    }
                }
            }

            102 -> {
                HorMediaPostWidget(context).apply {
                    baseViewListener?.apply {
                        setViewListener(baseViewListener as CommentActions)
                    }
                }
            }

            103 -> {
                MapMediaPostWidget(context).apply {
                    baseViewListener?.apply {
                        // Type 103 needs a ReactionTarget instead of CommentActions.
                        setViewListener(baseViewListener as ReactionTarget)
                    }
                }
            }

            105 -> {
                CommentWidget(context).apply {
                    baseViewListener?.apply {
                        // Comments need a BaseCommentReactionListener.
                        setViewListener(baseViewListener as BaseCommentReactionListener)
                    }
                }
            }

            // StaticWidget gets no listener here, and updateWidgetView's branch for 106 gives it
            // no data either.
            106 -> StaticWidget(context)

            107 -> {
                PostClusterWidget(context).apply {
                    baseViewListener?.apply {
                        // Post clusters need a ScreenTarget.
                        setViewListener(baseViewListener as ScreenTarget)
                    }
                }
            }

            // Types 108 and 112 both build a ProfileWidget, and both are filled from a
            // ProfileWidgetViewConfig.
            108 -> ProfileWidget(context)

            109 -> {
                NotificationWidget(context).apply {
                    baseViewListener?.apply {
                        // Needs a NavigationTarget, the same interface NotificationWidgetView's
                        // updateListener casts to.
                        setViewListener(baseViewListener as NavigationTarget)
                    }
                }
            }

            // EmptyWidget is built without the listener.
            110 -> EmptyWidget(context)

            111 -> {
                GenericWidget(context).apply {
                    baseViewListener?.apply {
                        // The one listener branch with no cast, so any BaseViewListener is
                        // accepted.
                        setViewListener(baseViewListener)
                    }
                }
            }

            112 -> ProfileWidget(context)
            // Types 113 and 122 build different widgets but both are filled from
            // CreatePostViewConfig.
            113 -> CreatePostWidget(context)

            // Types 114 and 119 share UserCallWidgetViewConfig in updateWidgetView, with 114
            // building UserCallWidget and 119 UserCallFullWidget.
            114 -> UserCallWidget(context)
            115 -> OnlineUsersListWidget(context)
            116 -> UserStatusWidget(context)
            117 -> CallLogWidget(context)
            118 -> ShuruBaatWidget(context)
            119 -> UserCallFullWidget(context)
            120 -> MyCallLinkShareWidget(context)
            121 -> MeetingCardWidget(context)
            122 -> CreatePostCardHostWidget(context)
            123 -> UserAccountWidget(context)
            124->{
                // Type 124 builds a ShortPageWidgetFactory, which updateWidgetView fills from a
                // VerMediaPostWidgetViewConfig, like types 101 and 156.
                ShortPageWidgetFactory(context)
            }
            125->{
                CustomFeedWidget(context)
            }
            126->{
                WebCardWidget(context)
            }
            127->{
                ProfilePinCardWidget(context)
            }
            128->{
                val view =  TrendingPinsCardWidget(context)
                view
            }

            129->{ ListPinDetailsCardWidget(context) }
            130->{ ListPinInviteFriendsCardWidget(context) }
            131->{ ListPinShareCardCardWidget(context) }
            132->{ ListPinShareProfilePictureCardWidget(context) }
            133->{ PinShareCarouselCardWidget(context) }
            134->{ CopyPinCardWidget(context) }

            135->{ CommCardWidget(context) }
            136-> {WelcomeCardWidget(context)}
            137-> {QuoteCardWidget(context)}
            138-> {PollCardWidget(context)}
            139-> {HorizontalFeedWidget(context)}
            140-> {PostCarousalWidget(context)}
            141-> {QuoteFeedCardWidget(context)}
            142-> {TopSupporterCardWidget(context)}


            // There is no branch for 143 here or in updateWidgetView, so that number reaches the
            // else branch in both.
            144 -> ImgCarouselCardWidget(context)

            145 -> InviteFriendWidget(context)

            146 -> ElectionResultWidget(context)

            147 -> CreationItemWidget(context)
            148 -> YoutubeCardWidget(context)
            149 -> ProductCardWidget(context)
            150 -> NotificationCardWidget(context)
            151 -> VerticalFeedWidget(context)
            152 -> StatusCardWidget(context)
            153 -> ProfileTabsWidget(context)
            154 -> MarketCardWidget(context)
            155 -> ProductsCardWidget(context)
            156-> VerMediaCardWidget(context)
            157-> HeadlineWidget(context)
            158 -> TrendingTopicsWidget(context)
            159->DiscussionCardWidget(context)
            160->CommentCardWidget(context)

            // Unknown view types fall back to the page loading widget
            else -> {
                // Every unlisted viewType, including 104 and 143, ends here; a non-null listener
                // must then implement CommentTarget or the cast throws.
                PageLoadingWidget(context).apply {
                    baseViewListener?.apply {
                        setViewListener(baseViewListener as CommentTarget)
                    }
                }
            }
        }
    }


    /**
     * Does nothing for a null payload. Otherwise the branch is chosen by payload.getTypeInt(), not
     * by the view's class, so the caller must pass the view that createWidget built for that same
     * number. Example: a payload whose getTypeInt() is 128 needs a TrendingPinsCardWidget view and
     * a TrendingPinsCardWidgetViewConfig payload; if either cast fails, ClassCastException is
     * thrown.
     */
    fun updateWidgetView(view: BaseWidget<*, *, *>, payload: WidgetViewConfig?) {
        // Inside the lambda uiViewData is the non-null payload; getTypeInt() is read once and
        // picks the single branch that runs.
        payload?.let { uiViewData ->
            when (uiViewData.getTypeInt()) {
                // Each branch casts the view first and the payload second, then hands the typed
                // payload to that widget's updateWidget.
                101 -> (view as VerMediaPostWidget).updateWidget(uiViewData as VerMediaPostWidgetViewConfig)
                102 -> (view as HorMediaPostWidget).updateWidget(uiViewData as HorMediaPostWidgetViewConfig)
                103 -> (view as MapMediaPostWidget).updateWidget(uiViewData as MapMediaPostWidgetViewConfig)
                105 -> (view as CommentWidget).updateWidget(uiViewData as CommentWidgetViewConfig)

                // Type 106 is listed with an empty body so it never reaches the else branch, where
                // casting a StaticWidget to PageLoadingWidget would throw.
                106 -> {

                }

                107 -> (view as PostClusterWidget).updateWidget(uiViewData as PostClusterWidgetViewConfig)
                // Shares its view and payload classes with 112.
                108 -> (view as ProfileWidget).updateWidget(uiViewData as ProfileWidgetViewConfig)
                109 -> (view as NotificationWidget).updateWidget(uiViewData as NotificationWidgetViewConfig)
                110 -> (view as EmptyWidget).updateWidget(uiViewData as EmptyWidgetViewConfig)
                111 -> (view as GenericWidget).updateWidget(uiViewData as GenericWidgetViewConfig)
                112 -> (view as ProfileWidget).updateWidget(uiViewData as ProfileWidgetViewConfig)
                // Same payload class as 122, but 113 expects a CreatePostWidget view.
                113 -> (view as CreatePostWidget).updateWidget(uiViewData as CreatePostViewConfig)

                114 -> (view as UserCallWidget).updateWidget(uiViewData as UserCallWidgetViewConfig)
                115 -> (view as OnlineUsersListWidget).updateWidget(uiViewData as OnlineUsersListViewConfig)
                116 -> (view as UserStatusWidget).updateWidget(uiViewData as UserStatusViewConfig)
                117 -> (view as CallLogWidget).updateWidget(uiViewData as CallLogViewConfig)
                118 -> (view as ShuruBaatWidget).updateWidget(uiViewData as ShuruBaatWidgetViewConfig)
                // Same payload class as 114 but a different widget class.
                119 -> (view as UserCallFullWidget).updateWidget(uiViewData as UserCallWidgetViewConfig)
                120 -> (view as MyCallLinkShareWidget).updateWidget(uiViewData as MyCallLinkShareWidgetViewConfig)
                121 -> (view as MeetingCardWidget).updateWidget(uiViewData as MeetingWidgetViewConfig)
                122 -> (view as CreatePostCardHostWidget).updateWidget(uiViewData as CreatePostViewConfig)
                123 -> (view as UserAccountWidget).updateWidget(uiViewData as UserAccountsViewConfig)

                // Type 124 payloads are VerMediaPostWidgetViewConfig, the same class as 101 and
                // 156, so only the number from getTypeInt() decides whether
                // ShortPageWidgetFactory, VerMediaPostWidget or VerMediaCardWidget is expected.
                124->{
                    (view as ShortPageWidgetFactory).updateWidget(uiViewData as VerMediaPostWidgetViewConfig)
                }

                125->{
                    (view as CustomFeedWidget).updateWidget(uiViewData as CustomFeedAdViewConfig)
                }
                126->{
                    (view as WebCardWidget).updateWidget(uiViewData as WebCardWidgetViewConfig)
                }
                127->{
                    (view as ProfilePinCardWidget).updateWidget(uiViewData as ProfilePinCardWidgetViewConfig)
                }
                128->{
                    (view as TrendingPinsCardWidget).updateWidget(uiViewData as TrendingPinsCardWidgetViewConfig)
                }

                129->{ (view as ListPinDetailsCardWidget).updateWidget(uiViewData as ListPinDetailsCardWidgetViewConfig) }
                130->{ (view as ListPinInviteFriendsCardWidget).updateWidget(uiViewData as ListPinInviteFriendsCardWidgetViewConfig) }
                131->{ (view as ListPinShareCardCardWidget).updateWidget(uiViewData as ListPinShareCardCardWidgetViewConfig) }
                132->{ (view as ListPinShareProfilePictureCardWidget).updateWidget(uiViewData as ListPinShareProfilePictureWidgetViewConfig) }
                133->{ (view as PinShareCarouselCardWidget).updateWidget(uiViewData as PinShareCarouselCardWidgetViewConfig) }
                134->{ (view as CopyPinCardWidget).updateWidget(uiViewData as CopyPinWidgetViewConfig) }

                135->{ (view as CommCardWidget).updateWidget(uiViewData as CommCardWidgetViewConfig) }
                136-> { (view as WelcomeCardWidget).updateWidget(uiViewData as WelcomeCardWidgetViewConfig)}
                137-> { (view as QuoteCardWidget).updateWidget(uiViewData as QuoteCardWidgetViewConfig)}
                138-> { (view as PollCardWidget).updateWidget(uiViewData as PollWidgetViewConfig)}
                139-> { (view as HorizontalFeedWidget).updateWidget(uiViewData as HorizontalFeedViewConfig)}
                140-> { (view as PostCarousalWidget).updateWidget(uiViewData as PostCarousalViewConfig)}
                141-> { (view as QuoteFeedCardWidget).updateWidget(uiViewData as QuoteFeedCardWidgetViewConfig)}
                142-> { (view as TopSupporterCardWidget).updateWidget(uiViewData as TopSupporterWidgetViewConfig)}


                // Numbering jumps from 142 to 144; a payload reporting 143 goes to the else branch
                // and must be a PageLoadingWidgetViewConfig.
                144 -> { (view as ImgCarouselCardWidget).updateWidget(uiViewData as ImgCarouselCardViewConfig) }
                145 -> { (view as InviteFriendWidget).updateWidget(uiViewData as InviteFriendViewConfig) }
                146 -> { (view as ElectionResultWidget).updateWidget(uiViewData as ElectionResultViewConfig) }

                147 -> { (view as CreationItemWidget).updateWidget(uiViewData as CreationItemViewConfig) }
                148 -> { (view as YoutubeCardWidget).updateWidget(uiViewData as YoutubeCardViewConfig) }
                149 -> { (view as ProductCardWidget).updateWidget(uiViewData as ProductCardViewConfig) }
                150 -> { (view as NotificationCardWidget).updateWidget(uiViewData as NotificationCardViewConfig) }
                151 -> { (view as VerticalFeedWidget).updateWidget(uiViewData as VerticalFeedViewConfig) }
                152 -> { (view as StatusCardWidget).updateWidget(uiViewData as StatusCardViewConfig) }
                153 -> { (view as ProfileTabsWidget).updateWidget(uiViewData as ProfileTabsViewConfig) }
                154 -> { (view as MarketCardWidget).updateWidget(uiViewData as MarketCardViewConfig) }
                155 -> { (view as ProductsCardWidget).updateWidget(uiViewData as ProductsCardViewConfig) }
                // Type 156 reuses VerMediaPostWidgetViewConfig, paired here with
                // VerMediaCardWidget.
                156-> { (view as VerMediaCardWidget).updateWidget(uiViewData as VerMediaPostWidgetViewConfig) }
                157-> { (view as HeadlineWidget).updateWidget(uiViewData as HeadlineViewConfig) }
                158 -> { (view as TrendingTopicsWidget).updateWidget(uiViewData as TrendingTopicsViewConfig) }
                159->{ (view as DiscussionCardWidget).updateWidget(uiViewData as DiscussionCardViewConfig)}

                // Any number not matched above, 104 and 143 included, lands in the else branch
                // after this one, which requires both a PageLoadingWidget view and a
                // PageLoadingWidgetViewConfig payload; this mirrors createWidget's fallback, so a
                // view built for an unknown type pairs only with that payload class.
                160->{ (view as CommentCardWidget).updateWidget(uiViewData as CommentCardViewConfig)}



                else -> {
                    (view as PageLoadingWidget).updateWidget(uiViewData as PageLoadingWidgetViewConfig)
                }
            }
        }
    }

}
