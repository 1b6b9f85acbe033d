/*
 * Turns one JSON media entry into the matching media item subclass, and leaves filling that
 * subclass's own fields to Gson through the passed context.
 */
package adapters

import com.android.zero.feed.data.models.AudioMediaItem
import com.android.zero.feed.data.models.ImageMediaItem
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.VideoMediaItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Gson deserializer for the abstract MediaItem: the "ty" and "version" fields give the key
 * (MediaItem.getType), which picks the concrete class; an unknown key gives null.
 */
class MediaItemAdapter : JsonDeserializer<MediaItem> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MediaItem? {
        // A null element gives null, and an element that is not a JSON object makes asJsonObject
        // throw IllegalStateException.
        val jsonObject = json?.asJsonObject ?: return null
        // A missing field and an explicit JSON null both become a null string, which getType
        // receives as is.
        val type = jsonObject.get("ty")?.takeUnless { it.isJsonNull }?.asString
        val version = jsonObject.get("version")?.takeUnless { it.isJsonNull }?.asString
        return when (MediaItem.getType(type, version)) {
            // The !! throws NullPointerException if Gson passes no context.
            MediaItem.VIDEO_V1 -> context!!.deserialize(jsonObject, VideoMediaItem::class.java)
            MediaItem.IMAGE_V1 -> context!!.deserialize(jsonObject, ImageMediaItem::class.java)
            MediaItem.AUDIO_V1 -> context!!.deserialize(jsonObject, AudioMediaItem::class.java)
            else -> null
        }
    }
}
