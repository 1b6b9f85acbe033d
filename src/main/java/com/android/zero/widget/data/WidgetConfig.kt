/*
 * Gson-mapped model of a widget feed response: a root holding a list of posts, each with author
 * details and a media list, where each media item can pick out the one image URL worth showing.
 */
package com.android.zero.widget.data

import com.google.gson.annotations.SerializedName

data class WidgetConfig(
    val data: Data
) {
    /**
     * Properties without a SerializedName, such as content_list here and data above, are matched
     * to JSON keys by their Kotlin property names.
     */
    data class Data(
        val content_list: List<Content>
    ) {
        data class Content(
            @SerializedName("created") val created: String,
            @SerializedName("postId") val postId: String,
            @SerializedName("description") val description: String,
            @SerializedName("image") val image: String,
            @SerializedName("timeStamp") val timeStamp: Long,
            @SerializedName("title") val title: String,
            @SerializedName("user") val user: User,
            @SerializedName("media") val media: List<Media>,
            @SerializedName("deeplink") val deeplink: String,
            @SerializedName("deeplinkV2") val deeplinkV2: String?
        ) {
            data class User(
                @SerializedName("icon") val icon: String?,
                @SerializedName("loc") val loc: String?,
                @SerializedName("name") val name: String?
            )

            data class Media(
                @SerializedName("ty") val ty: String?,
                @SerializedName("link_data") val link_data: LinkData?,
                @SerializedName("thumbnail") val thumbnail: Thumbnail?,
                @SerializedName("name") val name: String?
            ) {
                /**
                 * Picks the picture source by media type: IMAGE gives the watermark link, VIDEO
                 * gives the thumbnail URL, and any other or null type gives null, as does a
                 * missing nested object. The match is case-sensitive, so "image" yields null.
                 */
                fun getImageUrl(): String? {
                    return if (ty == "IMAGE") link_data?.watermark
                    else if (ty == "VIDEO") thumbnail?.url
                    else null
                }

                data class LinkData(
                    @SerializedName("watermark") val watermark: String?
                )

                data class Thumbnail(
                    @SerializedName("url") val url: String?
                )
            }
        }
    }
}
