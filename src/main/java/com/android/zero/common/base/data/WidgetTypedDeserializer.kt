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
 * Gson deserializer that picks a WidgetDataConfig subclass from the string in the "ty" field, then
 * lets the context parse the whole object into that class. Keys are matched exactly and are
 * case-sensitive, so "FEED_CARD_V2" and "feed_card_v2" take different branches.
 */
class WidgetTypedDeserializer : JsonDeserializer<WidgetDataConfig> {
    /**
     * Gson passes a non-null context when it calls a registered deserializer. A direct call with a
     * null context makes every context!! below throw NullPointerException.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WidgetDataConfig {
        // A null json leaves both jsonObject and widgetType null, which falls through to the else
        // branch. A json that is not an object throws IllegalStateException from asJsonObject.
        val jsonObject = json?.asJsonObject
        // A missing "ty" gives null and reaches the else branch. A "ty" that is not a JSON
        // primitive may throw from asString instead.
        val widgetType: String? = jsonObject?.get("ty")?.asString
        // Branches are tested top to bottom and the first equal key wins, so a repeated key would
        // leave its later branch unreachable. Each class below must extend WidgetDataConfig.
        // Because deserialize takes a Type rather than a Class<T>, a wrong class still compiles
        // and fails only with ClassCastException at run time.
        return when(widgetType) {

//            community widgets
            "discussion_card" -> {
                context!!.deserialize(jsonObject, DiscussionCardDataConfig::class.java)
            }
            "group_info_card" -> {
                context!!.deserialize(jsonObject, GroupInfoCardResponse::class.java)
            }
//            feed widgets
            "post_cluster" -> {
                context!!.deserialize(jsonObject, PostClusterWidgetDataConfig::class.java)
            }

//            feed pin widgets
            "pin_carousel_card" -> {
                context!!.deserialize(jsonObject, PinShareCarouselCardWidgetDataConfig::class.java)
            }
            "pin_invite_friends" -> {
                context!!.deserialize(jsonObject, ListPinInviteFriendsCardWidgetDataConfig::class.java)
            }
            "pin_share_card" -> {
                context!!.deserialize(jsonObject, ListPinShareCardCardWidgetDataConfig::class.java)
            }
            "pin_share_profile_picture" -> {
                context!!.deserialize(jsonObject, ListPinShareProfilePictureWidgetDataConfig::class.java)
            }

//            profile widget
            "top_supporter_card" -> {
                context!!.deserialize(jsonObject, TopSupporterDataConfig::class.java)
            }

//            comm widgets
            "shuru_baat_intro" -> {
                context!!.deserialize(jsonObject, ShuruBaatDataConfig::class.java)
            }
            "call_link_share" -> {
                context!!.deserialize(jsonObject, MyCallLinkShareDataConfig::class.java)
            }


            "vertical_feed" -> {
                context!!.deserialize(jsonObject, VerticalFeedDataConfig::class.java)
            }
            "status_card" -> {
                context!!.deserialize(jsonObject, StatusCardDataConfig::class.java)
            }
            "quote_feed_card" -> {
                context!!.deserialize(jsonObject, QuoteFeedCardWidgetDataConfig::class.java)
            }

            // Popups
            "GOOGLE_ADS" -> {
                context!!.deserialize(jsonObject, GoogleAdsPopup::class.java)
            }
            "FEED_STRIP" -> {
                context!!.deserialize(jsonObject, FeedStripPopup::class.java)
            }
            "SHARE_STRIP" -> {
                context!!.deserialize(jsonObject, ShareStripPopup::class.java)
            }
            "STATUS_AND_QUOTES" -> {
                context!!.deserialize(jsonObject, StatusAndQuotesPopup::class.java)
            }
            "SHURU_OPEN_AD" -> {
                context!!.deserialize(jsonObject, ShuruOpenAdPopup::class.java)
            }
            "RATE_US" -> {
                context!!.deserialize(jsonObject, RateUsPopup::class.java)
            }
            "IN_APP_MSG" -> {
                context!!.deserialize(jsonObject, WelbeViaPopup::class.java)
            }
            "DEEPLINK_OPENER" -> {
                context!!.deserialize(jsonObject, DeepLinkOpener::class.java)
            }
            "residency_card" -> {
                context!!.deserialize(jsonObject, ResidencyCard::class.java)
            }

            "generic" ->  {
                context!!.deserialize(jsonObject, GenericWidgetDataConfig::class.java)
            }
            "web_card" -> {
                context!!.deserialize(jsonObject, WebCardWidgetDataConfig::class.java)
            }
            "trending_pins" -> {
                context!!.deserialize(jsonObject, TrendingPinsCardWidgetDataConfig::class.java)
            }
            "profile_pin_card" -> {
                context!!.deserialize(jsonObject, ProfilePinCardWidgetDataConfig::class.java)
            }
            "communication_card" -> {
                context!!.deserialize(jsonObject, CommCardWidgetDataConfig::class.java)
            }
            "copy_pin" -> {
                context!!.deserialize(jsonObject, CopyPinWidgetDataConfig::class.java)
            }



            "FEED_CARD_V2"-> {
                context!!.deserialize(jsonObject, MediaPostWidgetDataConfig::class.java)
            }
            "headlines_card" -> {
                context!!.deserialize(jsonObject, HeadlineDataConfig::class.java)
            }
            "trending_topic_card" -> {
                context!!.deserialize(jsonObject, TrendingTopicsDataConfig::class.java)
            }
            "quote_card" -> {
                context!!.deserialize(jsonObject, QuoteCardWidgetDataConfig::class.java)
            }
            "active_polls" -> {
                context!!.deserialize(jsonObject, PollWidgetDataConfig::class.java)
            }
            "post_carousal" -> {
                context!!.deserialize(jsonObject, PostCarousalDataConfig::class.java)
            }
            "notification" -> {
                context!!.deserialize(jsonObject, NotificationWidgetDataConfig::class.java)
            }
            "creation_item" -> {
                context!!.deserialize(jsonObject, CreationItemDataConfig::class.java)
            }
            "youtube_card" -> {
                context!!.deserialize(jsonObject, YoutubeCardDataConfig::class.java)
            }
            // market cards
            "product_card" -> {
                context!!.deserialize(jsonObject, ProductCardDataConfig::class.java)
            }

            "multi_item_card" -> {
                context!!.deserialize(jsonObject, ProductsCardDataConfig::class.java)
            }

            "market_card" -> {
                context!!.deserialize(jsonObject, MarketCardDataConfig::class.java)
            }

            "noti_test_card"-> {
                context!!.deserialize(jsonObject, NotificationCardDataConfig::class.java)
            }

            "comment" -> {
                context!!.deserialize(jsonObject, CommentWidgetDataConfig::class.java)
            }
            "comment_card" -> {
                context!!.deserialize(jsonObject, CommentCardDataConfig::class.java)
            }
            "complain_nudge" -> {
                context!!.deserialize(jsonObject, ComplainNudgeDataConfig::class.java)
            }
            "create_post" -> {
                context!!.deserialize(jsonObject, CreatePostTriggerConfig::class.java)
            }
            "create_post_cat" -> {
                context!!.deserialize(jsonObject, CreatePostTriggerConfig::class.java)
            }
            "profile" -> {
                context!!.deserialize(jsonObject, ProfileWidgetDataConfig::class.java)
            }
            "user_card" -> {
                context!!.deserialize(jsonObject, ProfileWidgetDataConfig::class.java)
            }
            "online_status" -> {
                context!!.deserialize(jsonObject, UserStatusSetterDataConfig::class.java)
            }
            "meeting" -> {
                context!!.deserialize(jsonObject, MeetingItemDataConfig::class.java)
            }
            "user_account" -> {
                context!!.deserialize(jsonObject, UserAccountDataConfig::class.java)
            }
            "invite_friends" -> {
                context!!.deserialize(jsonObject, InviteFriendDataConfig::class.java)
            }
            "user_call" ->  {
                context!!.deserialize(jsonObject, UserCallWidgetDataConfig::class.java)
            }
            "user_call_full" ->  {
                context!!.deserialize(jsonObject, UserCallWidgetDataConfig::class.java)
            }
            "online_users" -> {
                context!!.deserialize(jsonObject, OnlineUsersListDataConfig::class.java)
            }
            "call_log" -> {
                context!!.deserialize(jsonObject, CallLogDataConfig::class.java)
            }
            "election_result_card" -> {
                context!!.deserialize(jsonObject, ElectionResultDataConfig::class.java)
            }
            "supporters" -> {
                context!!.deserialize(jsonObject, SupporterDataConfig::class.java)
            }
            "image_carousel" -> {
                context!!.deserialize(jsonObject, ImgCarouselCardWidgetDataConfig::class.java)
            }
            "welcome_card" -> {
                context!!.deserialize(jsonObject, WelcomeCardWidgetDataConfig::class.java)
            }
            "horizontal_feed" -> {
                context!!.deserialize(jsonObject, HorizontalFeedDataConfig::class.java)
            }
            "profile_tabs" -> {
                context!!.deserialize(jsonObject, ProfileWidgetDataConfig::class.java)
            }
            "feed_ads" -> {
                context!!.deserialize(jsonObject, CustomFeedAdDataConfig::class.java)
            }
            "media_post" -> {
                context!!.deserialize(jsonObject, MediaPostWidgetDataConfig::class.java)
            }
            "media_post_video" -> {
                context!!.deserialize(jsonObject, MediaPostWidgetDataConfig::class.java)
            }

            "pin_details" -> {
                context!!.deserialize(jsonObject, ListPinDetailsCardWidgetDataConfig::class.java)
            }

            else -> {
                context!!.deserialize(jsonObject, EmptyWidgetDataConfig::class.java)
            }
        }
    }

}
