/*
 * Exposes login-type identifier strings as companion constants, readable without an instance.
 */
package com.android.zero.onboard.models

class LoginTypes {
    companion object {
        val TRUCALLER: String = "TRUECALLER"
        val GOOGLE: String = "GOOGLE"
    }
}
