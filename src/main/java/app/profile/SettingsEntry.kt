/*
 * Enumerates three settings entries, and their declaration order sets each ordinal.
 */
package app.profile

enum class SettingsEntry {
    EDIT_PROFILE,
    SETTINGS,
    LANGUAGE
}
