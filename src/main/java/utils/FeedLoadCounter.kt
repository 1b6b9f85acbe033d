package utils

/**
 * Counts feed loads started by a channel switch (ListFeedFragment.bumpLoadCount). Every
 * [MILESTONE_STEP]th load is a milestone, at which the fragment starts its retry count again.
 */
object FeedLoadCounter {
    const val MILESTONE_STEP = 5

    fun isMilestone(loadCount: Int): Boolean = loadCount > 0 && loadCount % MILESTONE_STEP == 0
}
