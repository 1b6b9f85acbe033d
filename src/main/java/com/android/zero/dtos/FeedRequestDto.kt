/*
 * Feed request carrying one string field, the Base64-encoded filter.
 */
package com.android.zero.dtos

data class FeedRequestDto(
    val base64EncodedBloomFilter: String
)
