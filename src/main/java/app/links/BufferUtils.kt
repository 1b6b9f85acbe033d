// Polymorphic decoding below relies on kotlinx-serialization internals
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.links

import android.graphics.Paint
import android.widget.TextView
import com.google.common.base.Preconditions
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.readPolymorphicJson

/**
 * Returns the bytes after the first 00 00 01 prefix, up to the next prefix, and leaves data
 * positioned at that next prefix so repeated calls walk unit by unit. Example: 00 00 01 AA BB 00
 * 00 01 CC gives AA BB, with position at 5. Returns null if no prefix is found or nothing follows
 * it.
 */
internal fun sliceNalUnitPayload(data: ByteBuffer): ByteBuffer? {
    if (data.hasRemaining()) {
        // find start prefix
        var prefix = -1
        // prefix starts as -1 (all ones), so leading bytes cannot match a zero prefix before three
        // real bytes are read.
        var isEndOfBuffer = false
        while (!isEndOfBuffer && (data.hasRemaining())) {
            prefix = prefix shl 8 or (data.get().toInt() and 0xFF)
            if ((prefix and 0xffffff) == 1) {
                isEndOfBuffer = true
                data.position(data.position())
            }
        }
    }

    return if (data.hasRemaining()) {
        // slice payload up to the next start prefix
        val positionStart = data.position()
        var payloadEnd: ByteBuffer = data.slice()
        // The slice shares content with data; only its limit is trimmed below.
        payloadEnd.order(ByteOrder.BIG_ENDIAN)
        var prefix = -1
        var continuePrefixSearch = false
        while (data.hasRemaining() && !continuePrefixSearch) {
            prefix = prefix shl 8 or (data.get().toInt() and 0xFF)
            // check if start prefix is found
            if ((prefix and 0xffffff) == 1) {
                // step back over the prefix: 4 bytes for 00 00 00 01, otherwise 3
                data.position(data.position() - (if (prefix == 1) 4 else 3))
                // Limit is relative to the slice, which starts at positionStart. A payload running
                // to the end of the buffer keeps its full limit.
                payloadEnd.limit(data.position() - positionStart)
                continuePrefixSearch = true
            }
        }
        payloadEnd
    } else {
        null
    }
}


/**
 * data must hold at least two bytes, or the first gets throw. ebspData needs room for the input
 * plus one byte per insertion.
 */
internal fun addEmulationPrevention(data: ByteBuffer, ebspData: ByteBuffer) {
    var secondLast = data.get()
    var last = data.get()
    ebspData.put(secondLast)
    ebspData.put(last)
    while (data.hasRemaining()) {
        val current = data.get()
        // two zero bytes followed by a byte <= 0x03 need an emulation prevention byte
        if (secondLast == 0.toByte() && last == 0.toByte() && (0xff and current.toInt()) <= 0x03) {
            ebspData.put(0x03.toByte())
            // The inserted 03 breaks the zero run, so 00 00 00 00 becomes 00 00 03 00 00 03 00.
            secondLast = 0x03
        } else {
            secondLast = last
        }
        ebspData.put(current)
        last = current
    }
}

@OptIn(ExperimentalCoroutinesApi::class, InternalCoroutinesApi::class)
internal fun <E> CoroutineScope.createDeferredSource(context: CoroutineContext = EmptyCoroutineContext, capacity: Int = 0, start: CoroutineStart = CoroutineStart.DEFAULT, onCompletion: ((cause: Throwable?) -> Unit)? = null, block: suspend ProducerScope<E>.() -> Unit): ReceiveChannel<E> {
    // capacity 0 makes a rendezvous channel, so each send waits for a receiver.
    return produce(context, capacity, start = start, onCompletion = onCompletion, block = block)
}

/**
 * Char is 16-bit. Example: 65536 truncates to code 0 and -1 to 65535, and both fail the check with
 * IllegalArgumentException.
 */
internal fun Long.toCharChecked(): Char {
    val result = toInt().toChar()
    Preconditions.checkArgument(result.code.toLong() == this, "Out of range: %s", this)
    return result
}


/**
 * bufferSize must be positive, because read into an empty array returns 0 rather than -1. Neither
 * stream is closed. The Long total holds counts past Int range.
 */
internal fun InputStream.copyStream(out: OutputStream, bufferSize: Int): Long {
    var totalBytes = 0L

    val buffer = ByteArray(bufferSize)
    var bytesRead: Int

    while (true) {
        bytesRead = read(buffer)
        if (bytesRead < 0) {
            break
        }
        out.write(buffer, 0, bytesRead)
        totalBytes += bytesRead.toLong()
    }

    return totalBytes
}


// copies out.remaining() bytes starting at startPosition of this buffer into out
internal fun ByteBuffer.copyTo(out: ByteBuffer, startPosition: Int) {
    val length = out.remaining()
    // array() throws on read-only buffers, so those take the put path.
    val hasArrays = hasArray() && !isReadOnly && out.hasArray() && !out.isReadOnly
    if (hasArrays) {
        val outPosition = out.position()
        // Neither buffer's array offset is assumed zero. Only out's position moves.
        System.arraycopy(array(), arrayOffset() + startPosition, out.array(), out.arrayOffset() + outPosition, length)
        out.position(outPosition + length)
    } else {
        // A duplicate keeps this buffer's own position and limit unchanged.
        val buffer = duplicate()
        // Limit is set before position; setting a position past the current limit would throw.
        buffer.limit(startPosition + length)
        buffer.position(startPosition)

        out.put(buffer)
    }
}

/**
 * Decodes a polymorphic value by reading the class discriminator from the JSON object.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class)
internal fun decodeSerializableValuePolymorphic(decoder: JsonDecoder, deserializer: DeserializationStrategy<Any?>): Any? {
    // Non-polymorphic serializers and array polymorphism are decoded directly
    if (deserializer !is AbstractPolymorphicSerializer<*> || decoder.json.configuration.useArrayPolymorphism) {
        return deserializer.deserialize(decoder)
    }

    val jsonTree = decoder.decodeJsonElement()
    val descriptor = deserializer.descriptor
    if (jsonTree !is JsonObject) {
        // Position is -1 because the tree has already been read and no text offset is known.
        throw JsonDecodingException(
            -1,
            "Expected ${JsonObject::class} as the serialized body of ${descriptor.serialName}, but had ${jsonTree::class}"
        )
    }

    val discriminator = decoder.json.configuration.classDiscriminator
    var actualType: String? = null
    val el = jsonTree[discriminator]
    if (el != null) {
        // A non-primitive discriminator value throws IllegalArgumentException. A missing one
        // leaves actualType null.
        val content = (el as? JsonPrimitive) ?: throw IllegalArgumentException("Element ${el::class} is not a JsonPrimitive")
        actualType = content.content
    }
    val actualSerializer = deserializer.findPolymorphicSerializerOrNull(decoder, actualType)
        ?: throw JsonDecodingException(
            -1, "Polymorphic serializer was not found for " + (actualType?.let { "class discriminator '${it}'" } ?: "missing class discriminator ('null')"),
            jsonTree.toString()
        )
    return decoder.json.readPolymorphicJson(discriminator, jsonTree, actualSerializer)
}

internal fun <T> asList(vararg values: T): List<T> {
    // Presized copy, so the result does not share storage with the vararg array.
    val list = ArrayList<T>(values.size)
    for (value in values) {
        list.add(value)
    }
    return list
}

/**
 * Return the value of Java system property with the specified [name], or `null` if property is not specified
 * or cannot be read.
 */
public fun getSystemProperty(name: String): String? =
    try {
        System.getProperty(name)
    } catch (e: SecurityException) {
        null
    }

/**
 * Only "true" in any case gives true. Any other present value gives false, not default.
 */
public fun getBooleanProperty(name: String, default: Boolean): Boolean =
    getSystemProperty(name)?.toBoolean() ?: default

/**
 * Return the value of integer Java system property with the specified [name],
 * throwing [IllegalStateException] if the value is present and is not a number or is out of range,
 * or [default] if the value is absent.
 */
public fun getIntProperty(name: String, default: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int =
    getLongProperty(name, default.toLong(), min.toLong(), max.toLong()).toInt()

/**
 * Return the value of long Java system property with the specified [name],
 * throwing [IllegalStateException] if the value is present and is not a long or is out of range,
 * or [default] if the value is absent.
 */
public fun getLongProperty(name: String, default: Long, min: Long = 1, max: Long = Long.MAX_VALUE): Long {
    // default is returned without a range check.
    val value = getSystemProperty(name) ?: return default
    val parsed = value.toLongOrNull() ?: error("System property '$name' has unrecognized value '$value'")
    // With the default min of 1, a value of "0" throws IllegalStateException.
    if (parsed !in min..max) {
        error("System property '$name' should be in range $min..$max, but is '$parsed'")
    }
    return parsed
}

internal fun TextView.underline() {
    // OR keeps any flags already set on the paint.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
