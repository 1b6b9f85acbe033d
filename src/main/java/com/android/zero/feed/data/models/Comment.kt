package com.android.zero.feed.data.models

/**
 * Base for comment types; every subclass must provide an id and the local flag.
 */
abstract class Comment() {
    abstract val id: String
    abstract val isLocal: Boolean

    companion object {
        /** Key of the flag that marks a comment as a local one. */
        const val IS_LOCAL = "is_local"
    }
}
