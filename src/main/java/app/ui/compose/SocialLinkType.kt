package app.ui.compose

/**
 * Five kinds of social link, compared by enum identity.
 */
enum class SocialLinkType {
    WHATSAPP, YOUTUBE, FACEBOOK, WEBSITE, PROFILE
}
