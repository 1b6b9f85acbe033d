package app.models

/**
 * Twenty-one share channel constants, including SHORTS_ and FEED_CARD_V2 prefixed variants and
 * named external targets, ending with OTHERS.
 */
enum class ShareChannel {
    WHATSAPP,
    ANDROID,
    VIRAL_SHARE,
    THREE_DOT,
    SHORTS_WHATSAPP,
    SHORTS_THREE_DOT,
    PREMIUM_SHARE,
    SHORTS_ANDROID,
    SKIPPABLE_SHARE,
    END_SCREEN_SHARE,
    FEED_CARD_V2,
    FEED_CARD_V2_THREE_DOT,
    FEED_CARD_V2_WHATSAPP,
    LOCATION_SHARE_WHATSAPP,
    QUICK_SHARE,
    SHEET_SHARE,
    POLL_SHARE,
    FACEBOOK,
    INSTAGRAM,
    TWITTER,
    OTHERS
}
