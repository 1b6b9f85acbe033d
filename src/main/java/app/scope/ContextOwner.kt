/*
 * Lets a component expose the Android Context it works with.
 */
package app.scope

import android.content.Context

interface ContextOwner {
    val context: Context
}
