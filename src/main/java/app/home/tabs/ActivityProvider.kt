/*
 * Exposes an Activity reference that may be null.
 */
package app.home.tabs

import android.app.Activity

interface ActivityProvider {
    val activity: Activity?
}
