/*
 * Reports a permission outcome: success without data, or an error message.
 */
package app.share

interface PermissionCallback {
    fun onSuccess()
    fun onFailure(error: String)
}
