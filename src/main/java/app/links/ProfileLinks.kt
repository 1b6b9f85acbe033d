@file:JvmName("DeepLinkBuilder")

package app.links

/** Web link to a user's profile page, as the app shares it: https://app.example/profile/<userId>. */
fun profileUrl(userId: String?): String = "https://app.example/profile/${userId.orEmpty()}"

fun String?.toProfileLink(): String = profileUrl(this)
