/*
 * Gives each widget kind a fixed integer code, grouped by feature in the comment blocks. The
 * constants live in the companion of an annotation class, so they are read as
 * WidgetTypeInt.PROFILE, and the annotation itself can mark Int values meant to hold one of these
 * codes. Every code from 101 through 161 is used exactly once.
 */
package com.android.zero.common.base.data

/**
 * SOURCE retention drops the annotation at compile time, so reflection cannot find it at runtime
 * and it only records intent in the source.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class WidgetTypeInt {

    /**
     * Codes must stay unique, because two widget kinds sharing a number could not be told apart by
     * it; with 101 to 161 all taken, the next free value is 162.
     */
    companion object {
        //        user related widgets
        const val PROFILE = 108
        const val WELCOME_CARD = 136
        const val USER_CARD = 112
        const val USER_CARD_FULL = 119
        const val USERS_STATUS = 116
        const val SUPPORTERS = 143
        const val USER_ACCOUNTS = 123
        const val PROFILE_PIN_CARD = 127

        //        communication related widgets
        const val USER_CALL_CARD = 114
        const val CALL_LINK_SHARE_CARD = 120
        const val CALL_LOG = 117
        const val USERS_LIST = 115
        const val SHURU_BAAT_INRO = 118
        const val ONLY_VIDEO = 124
        const val COMMUNICATION_CARD = 135

        //        PIN related widgets
        const val LIST_PIN_DETAILS_CARD = 129
        const val LIST_PIN_INVITE_FRIENDS_CARD = 130
        const val LIST_PIN_SHARE_CARD = 131
        const val LIST_PIN_SHARE_PROFILE_PICTURE = 132

        //        general widgets
        const val MARKET_CARD = 154
        const val PRODUCTS_CARD = 155
        const val NOTIFICATION = 109
        const val GENERIC = 111
        const val FEED_CARD_V2 = 156
        const val HORIZONTAL_FEED = 139
        const val COPY_PIN = 134

        //        complaint related widgets
        const val COMPLAIN_NUDGE = 161

        //        activity related widgets
        const val DISCUSSION_CARD = 159
        const val COMMENT_CARD = 160


        //        creation related widgets
        const val CREATE_POST = 113
        const val CREATE_POST_IN_CATEGORY = 122

        //        comment related widgets
        const val COMMENT_SERVER_ITEM = 105
        const val SEPARATOR = 106
        const val PROFILE_TABS = 153

        const val PRODUCT_CARD = 149

        //        DEFAULT WIDGET
        const val EMPTY = 110

        const val VERTICAL_FEED = 151
        const val STATUS_CARD = 152
        const val MEETING_CARD = 121
        const val HEADLINES_CARD = 157
        const val TRENDING_TOPICS = 158
        const val QUOTE_CARD = 137
        const val POLL = 138
        const val POST_CAROUSAL = 140
        const val NOTIFICATION_CARD = 150
        const val ELECTION_CARD = 146
        const val QUOTE_FEED_CARD = 141
        const val CREATION_ITEM = 147
        const val TRENDING_PINS_CARD = 128
        const val FEED_ADS = 125
        const val TOP_SUPPORTER_CARD = 142
        const val IMAGE_CAROUSEL = 144
        const val PIN_SHARE_CAROUSEL_CARD = 133
        const val INVITE_FRIEND = 145
        const val YOUTUBE_CARD = 148

        /**
         * The media post codes 101 to 104 are the lowest values in the set, so new codes never go
         * below them.
         */
        const val HOR_MEDIA_POST_WIDGET_TYPE = 102

        const val VER_MEDIA_POST_WIDGET_TYPE = 101
        const val MAP_MEDIA_POST_WIDGET_TYPE = 103
        const val PAGE_LOADING_WIDGET_TYPE = 104
        const val FEED_WEB_CARD = 126
        //        Cluster Card
        const val POST_CLUSTER_WIDGET_TYPE = 107
    }
}
