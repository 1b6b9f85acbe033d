package utils

import app.share.getInitials

/**
 * The short form of a stored user name that an avatar shows when it has no picture: the
 * capitalised first letters of at most its first two words ("ada king lovelace" gives "AK").
 */
fun String?.sanitizeName(): String = getInitials(this)
