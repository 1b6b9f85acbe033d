/*
 * Turns a JSON widget object into the matching WidgetDataConfig subtype by reading its "ty" string
 * and handing the same object back to Gson's context for the chosen class. When Gson is set up
 * with this deserializer for WidgetDataConfig, lists of mixed widgets in a response come out as
 * concrete types. Control takes one path: read the discriminator, pick a class in a single when,
 * then delegate. Unknown or absent types fall through to EmptyWidgetDataConfig instead of failing.
 * The class keeps no fields, so nothing carries over from one parse to the next.
 */
package com.android.zero.common.base.data

import com.android.zero.call.CallLogDataConfig
import com.android.zero.call.MeetingItemDataConfig
import com.android.zero.call.MyCallLinkShareDataConfig
import com.android.zero.call.OnlineUsersListDataConfig
import com.android.zero.call.ShuruBaatDataConfig
import com.android.zero.call.UserAccountDataConfig
import com.android.zero.call.UserCallWidgetDataConfig
import com.android.zero.call.UserStatusSetterDataConfig
import com.android.zero.common.ads.CustomFeedAdDataConfig
import com.android.zero.community.data.model.GroupInfoCardResponse
import com.android.zero.customview.data.CommentCardDataConfig
import com.android.zero.customview.data.ComplainNudgeDataConfig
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
import com.android.zero.customview.data.StatusCardDataConfig
import com.android.zero.customview.data.TrendingTopicsDataConfig
import com.android.zero.customview.data.VerticalFeedDataConfig
import com.android.zero.customview.data.YoutubeCardDataConfig
import com.android.zero.dtos.popup.DeepLinkOpener
import com.android.zero.dtos.popup.FeedStripPopup
import com.android.zero.dtos.popup.GoogleAdsPopup
import com.android.zero.dtos.popup.WelbeViaPopup
import com.android.zero.dtos.popup.RateUsPopup
import com.android.zero.dtos.popup.ResidencyCard
import com.android.zero.dtos.popup.ShareStripPopup
import com.android.zero.dtos.popup.ShuruOpenAdPopup
import com.android.zero.dtos.popup.StatusAndQuotesPopup
import com.android.zero.dtos.response.SupporterDataConfig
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
import com.android.zero.feed.data.models.WebCardWidgetDataConfig
import com.android.zero.feed.data.models.WelcomeCardWidgetDataConfig
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Implementing JsonDeserializer for the base type means Gson hands over every element it must turn
 * into a WidgetDataConfig, including list items and nested fields declared with that type.
 */
class WidgetTypedDeserializer : JsonDeserializer<WidgetDataConfig> {
    /**
     * The generic type of each context.deserialize call is inferred from this return type, so
     * every class named below is expected to extend WidgetDataConfig; context is dereferenced with
     * !! and so must be supplied, as Gson does when it calls this.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WidgetDataConfig {
        // When json is null, the safe calls leave jsonObject and widgetType null; when json is not
        // a JSON object, for example an array, Gson's asJsonObject throws IllegalStateException
        // before any branch is reached.
        val jsonObject = json?.asJsonObject
        // get returns null when ty is absent, which leads to the else branch. A JSON null value
        // gives JsonNull, whose asString throws UnsupportedOperationException. A number such as 5
        // becomes the string "5" and is matched as text.
        val widgetType: String? = jsonObject?.get("ty")?.asString
        // Matching uses string equality with the WidgetType constants, not the integer codes of
        // WidgetTypeInt. Branches are tried top to bottom and the first equal string wins, so if
        // two constants held the same string only the earlier branch would run. Example:
        // {"ty":"group_info_card","x":1} is matched by the literal branch below and bound to
        // GroupInfoCardResponse.
        return when(widgetType) {

//            community widgets
            WidgetType.DISCUSSION_CARD -> {
                // The whole object, ty included, is passed on. The concrete class is therefore
                // bound from the same JSON the discriminator came from, by whatever adapter Gson
                // holds for that class.
                context!!.deserialize(jsonObject, DiscussionCardDataConfig::class.java)
            }
            "group_info_card" -> {
                // This type is matched by a literal string rather than a WidgetType constant, so a
                // change to the server's name for it has to be made here.
                context!!.deserialize(jsonObject, GroupInfoCardResponse::class.java)
            }
//            feed widgets
            WidgetType.POST_CLUSTER -> {
                context!!.deserialize(jsonObject, PostClusterWidgetDataConfig::class.java)
            }

//            feed pin widgets
            WidgetType.PIN_SHARE_CAROUSEL_CARD -> {
                context!!.deserialize(jsonObject, PinShareCarouselCardWidgetDataConfig::class.java)
            }
            WidgetType.LIST_PIN_INVITE_FRIENDS_CARD -> {
                context!!.deserialize(jsonObject, ListPinInviteFriendsCardWidgetDataConfig::class.java)
            }
            WidgetType.LIST_PIN_SHARE_CARD -> {
                context!!.deserialize(jsonObject, ListPinShareCardCardWidgetDataConfig::class.java)
            }
            WidgetType.LIST_PIN_SHARE_PROFILE_PICTURE -> {
                context!!.deserialize(jsonObject, ListPinShareProfilePictureWidgetDataConfig::class.java)
            }

//            profile widget
            WidgetType.TOP_SUPPORTER_CARD -> {
                context!!.deserialize(jsonObject, TopSupporterDataConfig::class.java)
            }

//            comm widgets
            WidgetType.SHURU_BAAT_INRO -> {
                context!!.deserialize(jsonObject, ShuruBaatDataConfig::class.java)
            }
            WidgetType.CALL_LINK_SHARE_CARD -> {
                context!!.deserialize(jsonObject, MyCallLinkShareDataConfig::class.java)
            }


            WidgetType.VERTICAL_FEED -> {
                context!!.deserialize(jsonObject, VerticalFeedDataConfig::class.java)
            }
            WidgetType.STATUS_CARD -> {
                context!!.deserialize(jsonObject, StatusCardDataConfig::class.java)
            }
            WidgetType.QUOTE_FEED_CARD -> {
                context!!.deserialize(jsonObject, QuoteFeedCardWidgetDataConfig::class.java)
            }

            // Popups
            WidgetType.GOOGLE_ADS -> {
                // Popup payloads go through the same dispatch, so they too must be
                // WidgetDataConfig subtypes to be returned here.
                context!!.deserialize(jsonObject, GoogleAdsPopup::class.java)
            }
            WidgetType.FEED_STRIP -> {
                context!!.deserialize(jsonObject, FeedStripPopup::class.java)
            }
            WidgetType.SHARE_STRIP -> {
                context!!.deserialize(jsonObject, ShareStripPopup::class.java)
            }
            WidgetType.STATUS_AND_QUOTES -> {
                context!!.deserialize(jsonObject, StatusAndQuotesPopup::class.java)
            }
            WidgetType.SHURU_OPEN_AD -> {
                context!!.deserialize(jsonObject, ShuruOpenAdPopup::class.java)
            }
            WidgetType.RATE_US -> {
                context!!.deserialize(jsonObject, RateUsPopup::class.java)
            }
            // IN_APP_MSG builds a WelbeViaPopup; the constant and the class have different names,
            // so trace this path by the class.
            WidgetType.IN_APP_MSG -> {
                context!!.deserialize(jsonObject, WelbeViaPopup::class.java)
            }
            WidgetType.DEEPLINK_OPENER -> {
                context!!.deserialize(jsonObject, DeepLinkOpener::class.java)
            }
            WidgetType.RESIDENCY_CARD -> {
                context!!.deserialize(jsonObject, ResidencyCard::class.java)
            }

            // GENERIC is an explicit type with its own class, separate from the
            // EmptyWidgetDataConfig fallback at the end.
            WidgetType.GENERIC ->  {
                context!!.deserialize(jsonObject, GenericWidgetDataConfig::class.java)
            }
            WidgetType.FEED_WEB_CARD -> {
                context!!.deserialize(jsonObject, WebCardWidgetDataConfig::class.java)
            }
            WidgetType.TRENDING_PINS_CARD -> {
                context!!.deserialize(jsonObject, TrendingPinsCardWidgetDataConfig::class.java)
            }
            WidgetType.PROFILE_PIN_CARD -> {
                context!!.deserialize(jsonObject, ProfilePinCardWidgetDataConfig::class.java)
            }
            WidgetType.COMMUNICATION_CARD -> {
                context!!.deserialize(jsonObject, CommCardWidgetDataConfig::class.java)
            }
            WidgetType.COPY_PIN -> {
                context!!.deserialize(jsonObject, CopyPinWidgetDataConfig::class.java)
            }



            // FEED_CARD_V2, MEDIA_POST and ONLY_VIDEO all produce MediaPostWidgetDataConfig, so
            // code that needs to tell them apart cannot rely on the class alone.
            WidgetType.FEED_CARD_V2-> {
                context!!.deserialize(jsonObject, MediaPostWidgetDataConfig::class.java)
            }
            WidgetType.HEADLINES_CARD -> {
                context!!.deserialize(jsonObject, HeadlineDataConfig::class.java)
            }
            WidgetType.TRENDING_TOPICS -> {
                context!!.deserialize(jsonObject, TrendingTopicsDataConfig::class.java)
            }
            WidgetType.QUOTE_CARD -> {
                context!!.deserialize(jsonObject, QuoteCardWidgetDataConfig::class.java)
            }
            WidgetType.POLL -> {
                context!!.deserialize(jsonObject, PollWidgetDataConfig::class.java)
            }
            WidgetType.POST_CAROUSAL -> {
                context!!.deserialize(jsonObject, PostCarousalDataConfig::class.java)
            }
            WidgetType.NOTIFICATION -> {
                context!!.deserialize(jsonObject, NotificationWidgetDataConfig::class.java)
            }
            WidgetType.CREATION_ITEM -> {
                context!!.deserialize(jsonObject, CreationItemDataConfig::class.java)
            }
            WidgetType.YOUTUBE_CARD -> {
                context!!.deserialize(jsonObject, YoutubeCardDataConfig::class.java)
            }
            // market cards
            WidgetType.PRODUCT_CARD -> {
                context!!.deserialize(jsonObject, ProductCardDataConfig::class.java)
            }

            // PRODUCT_CARD and PRODUCTS_CARD are separate strings mapped to separate classes;
            // swapping them would bind one card's JSON to the other's fields.
            WidgetType.PRODUCTS_CARD -> {
                context!!.deserialize(jsonObject, ProductsCardDataConfig::class.java)
            }

            WidgetType.MARKET_CARD -> {
                context!!.deserialize(jsonObject, MarketCardDataConfig::class.java)
            }

            WidgetType.NOTIFICATION_CARD-> {
                context!!.deserialize(jsonObject, NotificationCardDataConfig::class.java)
            }

            // COMMENT_SERVER_ITEM and COMMENT_CARD go to different classes from different
            // packages, even though both are comment widgets.
            WidgetType.COMMENT_SERVER_ITEM -> {
                context!!.deserialize(jsonObject, CommentWidgetDataConfig::class.java)
            }
            WidgetType.COMMENT_CARD -> {
                context!!.deserialize(jsonObject, CommentCardDataConfig::class.java)
            }
            WidgetType.COMPLAIN_NUDGE -> {
                context!!.deserialize(jsonObject, ComplainNudgeDataConfig::class.java)
            }
            // CREATE_POST and the next branch, CREATE_POST_IN_CATEGORY, share
            // CreatePostTriggerConfig, so any difference between them must come from the parsed
            // fields.
            WidgetType.CREATE_POST -> {
                context!!.deserialize(jsonObject, CreatePostTriggerConfig::class.java)
            }
            WidgetType.CREATE_POST_IN_CATEGORY -> {
                context!!.deserialize(jsonObject, CreatePostTriggerConfig::class.java)
            }
            // PROFILE, USER_CARD and PROFILE_TABS all yield ProfileWidgetDataConfig, so the three
            // kinds are indistinguishable by class.
            WidgetType.PROFILE -> {
                context!!.deserialize(jsonObject, ProfileWidgetDataConfig::class.java)
            }
            WidgetType.USER_CARD -> {
                context!!.deserialize(jsonObject, ProfileWidgetDataConfig::class.java)
            }
            WidgetType.USERS_STATUS -> {
                context!!.deserialize(jsonObject, UserStatusSetterDataConfig::class.java)
            }
            WidgetType.MEETING_CARD -> {
                context!!.deserialize(jsonObject, MeetingItemDataConfig::class.java)
            }
            WidgetType.USER_ACCOUNTS -> {
                context!!.deserialize(jsonObject, UserAccountDataConfig::class.java)
            }
            WidgetType.INVITE_FRIEND -> {
                context!!.deserialize(jsonObject, InviteFriendDataConfig::class.java)
            }
            // ONLINE_CALL and USER_CARD_FULL both map to UserCallWidgetDataConfig.
            WidgetType.ONLINE_CALL ->  {
                context!!.deserialize(jsonObject, UserCallWidgetDataConfig::class.java)
            }
            WidgetType.USER_CARD_FULL ->  {
                context!!.deserialize(jsonObject, UserCallWidgetDataConfig::class.java)
            }
            WidgetType.ONLINE_USERS -> {
                context!!.deserialize(jsonObject, OnlineUsersListDataConfig::class.java)
            }
            WidgetType.CALL_LOG -> {
                context!!.deserialize(jsonObject, CallLogDataConfig::class.java)
            }
            WidgetType.ELECTION_CARD -> {
                context!!.deserialize(jsonObject, ElectionResultDataConfig::class.java)
            }
            WidgetType.SUPPORTERS -> {
                context!!.deserialize(jsonObject, SupporterDataConfig::class.java)
            }
            WidgetType.IMAGE_CAROUSEL -> {
                context!!.deserialize(jsonObject, ImgCarouselCardWidgetDataConfig::class.java)
            }
            WidgetType.WELCOME_CARD -> {
                context!!.deserialize(jsonObject, WelcomeCardWidgetDataConfig::class.java)
            }
            WidgetType.HORIZONTAL_FEED -> {
                context!!.deserialize(jsonObject, HorizontalFeedDataConfig::class.java)
            }
            WidgetType.PROFILE_TABS -> {
                context!!.deserialize(jsonObject, ProfileWidgetDataConfig::class.java)
            }
            WidgetType.FEED_ADS -> {
                context!!.deserialize(jsonObject, CustomFeedAdDataConfig::class.java)
            }
            WidgetType.MEDIA_POST -> {
                context!!.deserialize(jsonObject, MediaPostWidgetDataConfig::class.java)
            }
            WidgetType.ONLY_VIDEO -> {
                context!!.deserialize(jsonObject, MediaPostWidgetDataConfig::class.java)
            }

            // A new widget type needs only a branch anywhere above else. Order matters only if its
            // string equals one already listed.
            WidgetType.LIST_PIN_DETAILS_CARD -> {
                context!!.deserialize(jsonObject, ListPinDetailsCardWidgetDataConfig::class.java)
            }

            else -> {
                // Any unmatched ty, including a missing one, falls back to EmptyWidgetDataConfig
                // rather than throwing. For example, ty "foo" yields an EmptyWidgetDataConfig, so
                // a type the server adds before a branch exists here parses as empty.
                context!!.deserialize(jsonObject, EmptyWidgetDataConfig::class.java)
            }
        }
    }

}
