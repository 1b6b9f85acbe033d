/*
 * One ad entry with image URL, deep link and call-to-action text, all required.
 */
package com.android.zero.models

data class BackShuruAdConfig(
    val imgUrl: String,
    val deepLink: String,
    val ctaText: String
)
