/*
 * Outcomes of a permission check, which PermissionCheckCallback turns into actions.
 */
package app.share

enum class PermissionGrantStatus {
    ALREADY_GRANTED,
    RATIONALE_DIALOG_DISMISSED,
    PERMISSION_DIALOG_SHOWN,
    UNKNOWN,
}
