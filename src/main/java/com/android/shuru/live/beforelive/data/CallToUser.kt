/*
 * A process-wide mutable holder for the user being called, with every field starting empty.
 */
package com.android.shuru.live.beforelive.data

object CallToUser {
    var name: String? = ""
    var location: String? =""
    var userId: String = ""
    var userImage: String? = ""
    var profession: String? = ""

    /**
     * Sets all five fields back to empty strings rather than null.
     */
    fun resetValue() {
        name = ""
        location =""
        userId = ""
        userImage = ""
        profession = ""
    }
}
