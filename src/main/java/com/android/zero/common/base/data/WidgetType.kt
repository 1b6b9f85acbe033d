/*
 * Defines the strings a widget's type may take, and an annotation that lets lint check that a
 * String property holds one of them. Each value is a compile-time constant in the annotation's
 * companion object, and the StringDef list names which of them count as valid. WidgetDataConfig
 * puts this annotation on its abstract type property, so subclasses get the check when they assign
 * a literal or a constant. The check exists only at build time, because source retention drops the
 * annotation from compiled classes, and at runtime the values are plain strings.
 */
package com.android.zero.common.base.data

import androidx.annotation.StringDef

@StringDef(
        WidgetType.GENERIC,
        WidgetType.COMMUNICATION_CARD,
        WidgetType.STATUS_CARD,
        WidgetType.FEED_CARD_V2,
        WidgetType.USER_ACCOUNTS,
        WidgetType.USER_CARD,
        WidgetType.USER_CARD_FULL,
        WidgetType.MEETING_CARD,
        WidgetType.NOTIFICATION,
        WidgetType.VERTICAL_FEED,
        WidgetType.HORIZONTAL_FEED,
        WidgetType.CALL_LOG,
        WidgetType.USERS_STATUS,
        WidgetType.TRENDING_TOPICS,
        WidgetType.TRENDING_PINS_CARD,
        WidgetType.FEED_ADS,
        WidgetType.YOUTUBE_CARD,
        WidgetType.CALL_LINK_SHARE_CARD,
        WidgetType.POLL,
        WidgetType.ONLINE_CALL,
        WidgetType.COPY_PIN,
        WidgetType.FEED_WEB_CARD,
        WidgetType.NOTIFICATION_CARD,
        WidgetType.PAGE_LOADING_BLOCK,
        WidgetType.DISCUSSION_CARD,
        WidgetType.POST_CLUSTER,
        WidgetType.MARKET_CARD,
        WidgetType.TOP_SUPPORTER_CARD,
        WidgetType.RESIDENCY_CARD,
        WidgetType.SUPPORTERS,
        WidgetType.TRENDING_TOPICS,

        WidgetType.FEED_CARD_V2,
        WidgetType.SHURU_BAAT_INRO,
        WidgetType.RATE_US,
        WidgetType.FEED_STRIP,
        WidgetType.IN_APP_MSG,
        WidgetType.INVITE_FRIEND,
        WidgetType.SHARE_STRIP,
        WidgetType.QUOTE_FEED_CARD,
        WidgetType.DEEPLINK_OPENER,
        WidgetType.COMMENT_SERVER_ITEM,
        WidgetType.LIST_PIN_DETAILS_CARD,
        WidgetType.LIST_PIN_INVITE_FRIENDS_CARD,
        WidgetType.LIST_PIN_SHARE_CARD,
        WidgetType.CREATE_POST,
         WidgetType.QUOTE_CARD,
        WidgetType.POST_CAROUSAL,
        WidgetType.PRODUCT_CARD,
        WidgetType.PRODUCTS_CARD,
        WidgetType.IMAGE_CAROUSEL,
        WidgetType.MEDIA_POST,
        WidgetType.ELECTION_CARD,
        WidgetType.COMMENT_CARD,
        WidgetType.PROFILE,
        WidgetType.SHURU_OPEN_AD,
        WidgetType.ONLY_VIDEO,
        WidgetType.WELCOME_CARD,
        WidgetType.STATUS_AND_QUOTES,
        WidgetType.GOOGLE_ADS,
        WidgetType.EMPTY,
        WidgetType.COMPLAIN_NUDGE,
        WidgetType.PROFILE_TABS,
        WidgetType.HEADLINES_CARD,
        WidgetType.PROFILE_PIN_CARD,
        WidgetType.CREATE_POST_IN_CATEGORY,
        WidgetType.LIST_PIN_SHARE_PROFILE_PICTURE,
        WidgetType.PIN_SHARE_CAROUSEL_CARD,
        WidgetType.CREATION_ITEM

)
/**
 * SOURCE retention keeps the annotation out of the class files, so reflection cannot see it and
 * its only effect is the lint check.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class WidgetType {

    // The values are const because annotation arguments such as the StringDef list must be
    // compile-time constants. Comparisons against incoming or stored strings are exact and
    // case-sensitive, and the casing varies between entries, for example FEED_CARD_V2 against
    // generic.
    companion object {
        const val PIN_SHARE_CAROUSEL_CARD = "pin_carousel_card"
        const val DEEPLINK_OPENER = "DEEPLINK_OPENER"
        const val GENERIC = "generic"
        const val USER_CARD = "user_card"
        const val USER_ACCOUNTS = "user_account"
        const val QUOTE_CARD = "quote_card"
        const val WELCOME_CARD = "welcome_card"
        /**
         * The value is user_call_full, not a lower-cased copy of the name, so code that matches
         * incoming strings must use the value.
         */
        const val USER_CARD_FULL = "user_call_full"
        const val CALL_LOG = "call_log"
        const val HORIZONTAL_FEED = "horizontal_feed"
        const val COMMUNICATION_CARD = "communication_card"
        const val STATUS_CARD = "status_card"
        const val SHURU_BAAT_INRO = "shuru_baat_intro"
        const val FEED_CARD_V2 = "FEED_CARD_V2"
        const val RATE_US = "RATE_US"
        const val IN_APP_MSG = "IN_APP_MSG"
        const val INVITE_FRIEND = "invite_friends"
        const val FEED_STRIP = "FEED_STRIP"
        const val MEETING_CARD = "meeting"
        const val NOTIFICATION = "notification"
        const val USERS_STATUS = "online_status"
        const val ONLINE_USERS = "online_users"
        const val TRENDING_PINS_CARD = "trending_pins"
        const val TRENDING_TOPICS = "trending_topic_card"
        const val FEED_ADS = "feed_ads"
        const val GOOGLE_ADS = "GOOGLE_ADS"
        const val SHURU_OPEN_AD = "SHURU_OPEN_AD"
        /**
         * The stored string differs from the constant name, here active_polls. The same is true of
         * ONLINE_CALL, COMMENT_SERVER_ITEM, NOTIFICATION_CARD and PRODUCTS_CARD, so match data
         * against each value rather than its name.
         */
        const val POLL = "active_polls"
        const val VERTICAL_FEED = "vertical_feed"
        const val YOUTUBE_CARD = "youtube_card"
        const val CALL_LINK_SHARE_CARD = "call_link_share"
        const val ONLINE_CALL = "user_call"
        const val COMMENT_SERVER_ITEM = "comment"
        const val COPY_PIN = "copy_pin"
        const val FEED_WEB_CARD = "web_card"
        const val NOTIFICATION_CARD = "noti_test_card"
        const val PAGE_LOADING_BLOCK = "page_loading_block"
        const val DISCUSSION_CARD = "discussion_card"
        const val POST_CLUSTER = "post_cluster"
        const val MARKET_CARD = "market_card"
        const val TOP_SUPPORTER_CARD = "top_supporter_card"
        const val SUPPORTERS = "supporters"
        const val COMMENT_CARD= "comment_card"
        const val EMPTY = "empty"
        const val LIST_PIN_DETAILS_CARD = "pin_details"
        const val LIST_PIN_INVITE_FRIENDS_CARD = "pin_invite_friends"
        const val LIST_PIN_SHARE_CARD = "pin_share_card"
        const val LIST_PIN_SHARE_PROFILE_PICTURE = "pin_share_profile_picture"
        const val CREATE_POST = "create_post"
        const val CREATION_ITEM = "creation_item"


        const val POST_CAROUSAL = "post_carousal"
        const val PRODUCT_CARD = "product_card"
        const val PRODUCTS_CARD = "multi_item_card"
        const val PROFILE_TABS = "profile_tabs"
        const val IMAGE_CAROUSEL = "image_carousel"
        const val MEDIA_POST = "media_post"
        const val SHARE_STRIP = "SHARE_STRIP"
        const val QUOTE_FEED_CARD = "quote_feed_card"
        const val RESIDENCY_CARD = "residency_card"
        const val ELECTION_CARD = "election_result_card"
        const val STATUS_AND_QUOTES = "STATUS_AND_QUOTES"
        const val PROFILE = "profile"
        const val ONLY_VIDEO = "media_post_video"
        const val COMPLAIN_NUDGE = "complain_nudge"
        const val CREATE_POST_IN_CATEGORY = "create_post_cat"
        const val PROFILE_PIN_CARD = "profile_pin_card"
        const val HEADLINES_CARD = "headlines_card"

    }
}
