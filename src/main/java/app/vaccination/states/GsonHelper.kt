/*
 * Holds one shared Gson, built once in the object's initializer with custom adapters for
 * WidgetDataConfig and MediaItem, and wraps it in helpers that return null on failure; fromJson
 * swallows errors silently, toJson reports them, and deepCopy chains the two.
 */
package app.vaccination.states

import android.util.Pair
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.common.base.data.WidgetTypedDeserializer
import com.android.zero.feed.data.models.MediaItem
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Primitives
import app.helpers.reportException
import adapters.MediaItemAdapter
import java.lang.reflect.Type

object GsonHelper {
    @JvmField
    val gson: Gson

    /**
     * Round-trips through JSON, so the copy holds only what this Gson serializes and is null if
     * parsing it back fails.
     */
    fun <T> deepCopy(item: T, clazz: Class<T>): T? {
        val serializedItem = gson.toJson(item)
        return fromJson(
            serializedItem,
            clazz
        )
    }

    fun <T> fromJson(item: String?, clazz: Class<T>): T? {
        try {
            // Primitives.wrap turns a primitive class such as int into Integer, so the cast
            // succeeds on the boxed value Gson returns.
            return Primitives.wrap(clazz).cast(
                gson!!.fromJson<Any>(
                    item,
                    clazz
                )
            )
        } catch (e: java.lang.Exception) {
            // unparseable input yields null
        }
        return null
    }

    fun <T> toJson(item: T?): String? {
        if (item == null) {
            return null
        }
        try {
            // Uses the runtime class, so a subclass passed as T is serialized with its own fields.
            val clazz = item.javaClass
            try {
                return gson.toJson(item, clazz)
            } catch (e: java.lang.Exception) {
                e.reportException()
            }
        } catch (e: Exception) {
            e.reportException()
        }
        return null
    }

    init {
        val builder = GsonBuilder()
        val list = ArrayList<Pair<Type, Any>>()
        list.add(
            Pair(
                WidgetDataConfig::class.java,
                WidgetTypedDeserializer()
            )
        )
        list.add(
            Pair(
                MediaItem::class.java,
                MediaItemAdapter()
            )
        )
        for (pair in list) {
            // registerTypeAdapter applies to these exact types only, not to their subclasses.
            builder.registerTypeAdapter(pair.first, pair.second)
        }
        val list2: List<TypeAdapterFactory> = ArrayList()
        for (typeAdapterFactory in list2) {
            builder.registerTypeAdapterFactory(typeAdapterFactory)
        }
        gson = builder.create()
    }
}
