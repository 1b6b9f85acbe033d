package com.android.zero.feed.data.models

/**
 * Kind of a post-creation entry (PostCreationModel.type, JSON key "ty"); parcelled by name and read
 * back with valueOf. The constants are the kinds the creation screen makes: a text/media post, a poll
 * and an audio post.
 */
enum class PostType {
    POST,
    POLL,
    AUDIO,
}
