package com.android.zero.community.domain.data

/**
 * Represents the current status of the post creation flow.
 *
 * Possible states:
 * - [IDLE]: No post creation in progress.
 * - [CREATING]: Post creation is in progress.
 * - [SUCCESS]: Post was successfully created.
 * - [FAILED]: Post creation failed.
 *
 */
enum class PostStatus {
    /**
     * TextCreationManager starts here, moves to CREATING, then ends in SUCCESS or FAILED.
     */
    IDLE,
    CREATING,
    FAILED,
    SUCCESS,
}
