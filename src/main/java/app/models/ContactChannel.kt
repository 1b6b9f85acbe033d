package app.models

/**
 * Three contact channel constants: PROFILE, WEBSITE and WHATSAPP.
 */
enum class ContactChannel {
    PROFILE,
    WEBSITE,
    WHATSAPP;
}
