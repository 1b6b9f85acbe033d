package repository

import app.feed.data.ProfileDataRepo
import app.feed.data.profileDataCoroutine
import com.android.zero.feed.data.models.User

/**
 * The profile fetch that ProfileViewModel hands to ProfileDataRepo.fetch: one user's profile,
 * with the refresh flag and argument passed through.
 */
class ProfileDataCoroutine(
    private val repo: ProfileDataRepo,
    private val uid: String,
    private val forceRefresh: Boolean,
    private val arg: String?
) {
    suspend operator fun invoke(): User = profileDataCoroutine(repo, uid, forceRefresh, arg)
}
