/*
 * Parcelable argument that carries an entity id and a list of tabs. When the object is built, the
 * first two tabs are copied into flat per-tab fields.
 */
package com.android.zero.feed.domain.data

import java.util.UUID

import com.android.zero.common.base.data.BaseModel

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class UserListArgument(val entityId: String,
                       val tabList: ArrayList<TabArguments>,
                       val showGuestUserStrip: Boolean = false) : BaseModel() {

    /**
     * These fields keep their defaults (0, empty string, null) when the list has too few tabs, and
     * they stay mutable after init.
     */
    var firstTabCount = 0L
    var firstTabUrl = ""
    var firstTabString = ""
    var firstTabInstruction: String? = null
    var secondTabCount = 0L
    var secondTabUrl = ""
    var secondTabString = ""
    var secondTabInstruction: String? = null

    init {
        // An empty list skips both blocks.
        if (tabList.size > 0) {
            firstTabCount = tabList[0].tabCount
            firstTabUrl = tabList[0].url
            firstTabString = tabList[0].tabString
            firstTabInstruction = tabList[0].tabInstruction
        }
        // Tabs past the second are never copied; for example, a list of size 1 fills only the
        // first-tab fields.
        if (tabList.size > 1) {
            secondTabCount = tabList[1].tabCount
            secondTabUrl = tabList[1].url
            secondTabString = tabList[1].tabString
            secondTabInstruction = tabList[1].tabInstruction
        }
    }

    // Not written to the parcel; every instance gets a fresh random id
    @IgnoredOnParcel
    val tag: String = UUID.randomUUID().toString()

    /**
     * Holds one tab's label, count, url and optional instruction. The count defaults to 0.
     */
    @Parcelize
    class TabArguments(
        val tabString: String,
        val tabCount: Long = 0L,
        val url: String,
        val tabInstruction: String? = null
    ) : BaseModel()
}
