/*
 * Loose extension helpers with no shared state: seeding a Random from a number and drawing from an
 * inclusive range, reading media dimensions from a file path, sniffing whether an okio Buffer
 * holds text, copying bytes out of a ktor Input across chunk boundaries, recording lookups and
 * rebuilding annotation attributes for kotlin-reflect descriptors, and small conversions. Each
 * function stands alone and none calls another in this file. The file-level suppression lets these
 * helpers reach internal ktor and kotlin-reflect members that are not normally visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.share

import android.app.Activity
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import androidx.compose.ui.geometry.Size
import com.google.protobuf.ByteString
import java.io.EOFException
import kotlin.random.Random
import kotlin.random.XorWowRandom
import okio.Buffer
import io.ktor.client.call.HttpClientCall
import io.ktor.client.features.observer.DelegatedCall
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.Input
import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.core.internal.completeReadHead
import io.ktor.utils.io.core.internal.prepareReadFirstHead
import io.ktor.utils.io.core.internal.prepareReadNextHead
import io.ktor.utils.io.core.readFully
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker
import kotlin.reflect.jvm.internal.impl.incremental.components.Position
import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttribute
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttributeKt

fun Int.intToNumber(): Random {
    val lo = this.toInt()
    // Shifting by 31 copies the sign bit into every bit, so the seed's high word is 0 for a
    // non-negative value and -1 for a negative one; 5 gives (5, 0) and -1 gives (-1, -1).
    val hi = (this shr 31).toInt()
    return XorWowRandom(lo, hi)
}

fun Long.longToNumber(): Random {
    val lo = this.toInt()
    // The seed is split into its low and high 32 bits, so every bit of the Long affects the
    // generator.
    val hi = (this shr 32).toInt()
    return XorWowRandom(lo, hi)
}

fun Activity.isLandscape(): Boolean {
    val dm = resources.displayMetrics
    // A square display counts as not landscape, because the comparison is strict.
    return dm.widthPixels > dm.heightPixels
}

internal fun emptyRangeMessage(from: Any, until: Any): String = "Random range is empty: [$from, $until)."

/**
 * Gives the index of the highest set bit: 8 has 28 leading zeros, so 31 - 28 = 3. For 0 it gives
 * -1.
 */
internal fun floorLog2(x: Int): Int = 31 - Integer.numberOfLeadingZeros(x)

internal fun getIntProperty(name: String, default: Int): Int {
    val fullName = "io.ktor.utils.io.$name"
    // A SecurityException, a missing property and a non-numeric value all fall back to default.
    val value = try {
        System.getProperty(fullName)
    } catch (e: SecurityException) {
        null
    }
    if (value != null) {
        return value.toIntOrNull() ?: default
    }
    return default
}

fun getImageSize(path: String): Size {
    val options = BitmapFactory.Options()

    // With only the bounds decoded, no pixel memory is allocated. A file that cannot be decoded
    // leaves both sizes at -1.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, options)
    val imageWidth = options.outWidth
    val imageHeight = options.outHeight
    return Size(imageWidth.toFloat(), imageHeight.toFloat())
}


internal fun getVideoSize(path: String): Size {
    var size: Size
    val mediaMetadataRetriever = MediaMetadataRetriever()
    try {
        mediaMetadataRetriever.setDataSource(path)
        // A missing key gives 0. A value that is not an integer throws, and the catch below turns
        // that into a 0 x 0 size.
        val imageWidth = (mediaMetadataRetriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
        ))?.toInt() ?: 0
        val imageHeight = (mediaMetadataRetriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
        ))?.toInt() ?: 0

        size = Size(imageWidth.toFloat(), imageHeight.toFloat())
    } catch (e: Exception) {
        size = Size(0f, 0f)
    } finally {
        // Runs on both paths, so the retriever is released even when setDataSource fails.
        mediaMetadataRetriever.release()
    }
        return size
}

/**
 * Enum classes are never reported as final, even when their modality is FINAL.
 */
fun ClassDescriptor.isFinalClass(): Boolean = (getModality() == Modality.FINAL && kind != ClassKind.ENUM_CLASS)

/**
 * @return true if the buffer seems to contain UTF-8 text, false otherwise.
 */
fun Buffer.isProbablyUtf8(): Boolean {
    try {

        // Peek up to the first 64 bytes (or less if less is available) for inspection.
        val read = minOf(size, 64L)
        val copy = Buffer()
        // Only a copy is inspected, so the receiver's bytes are not consumed.
        copyTo(copy, 0, read)

        for (i in 0 until 16) {
            if (copy.exhausted()) {
                break
            }
           
            // At most 16 code points are checked. A multi-byte sequence cut off by the 64-byte
            // limit throws EOFException, which returns false.
            val codePoint = copy.readUtf8CodePoint()
            
            // Check for ISO control characters but allow common whitespace
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                // If we encounter a control character, it's likely not text.
                return false
            }
        }

        return true
    } catch (e: EOFException) {
        // If we hit the end prematurely, we can't be sure it's text.
        return false
    }
}

internal fun Random.nextIntInRange(range: IntRange): Int {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")

    // The range is inclusive while nextInt's upper bound is exclusive. When last is Int.MAX_VALUE,
    // the range is shifted down by one and back up: 1..Int.MAX_VALUE becomes nextInt(0,
    // Int.MAX_VALUE) + 1. Only the full Int range falls through to plain nextInt().
    if (range.last < Int.MAX_VALUE) return nextInt(range.first, range.last + 1)
    if (range.first > Int.MIN_VALUE) return nextInt(range.first - 1, range.last) + 1
    return nextInt()
}


@OptIn(io.ktor.utils.io.core.internal.DangerousInternalIoApi::class)
internal fun Input.copyBytesTo(bytes: ByteArray, offset: Int, length: Int) {
    var destinationOffset = offset
    var remaining = length

    // An empty input gives null here, and any requested length above zero then ends in the
    // EOFException below.
    val first = prepareReadFirstHead(1)
    if (first != null) {
        var segment: ChunkBuffer = first
        // The head is completed here only if it was not handed over to the next-head lookup.
        var release = true
        try {
            while (true) {
                // Each chunk gives at most its unread bytes. For example, 10 bytes requested from
                // chunks holding 6 and 8 are read as 6 and then 4.
                val bytesRead = minOf(remaining, segment.writePosition - segment.readPosition)
                segment.readFully(bytes, destinationOffset, bytesRead)
                remaining -= bytesRead
                destinationOffset += bytesRead
                if (remaining <= 0) {
                    break
                }
                release = false
                // When no next chunk exists, release stays false, so finally does not complete a
                // segment that the lookup has already handed back.
                segment = prepareReadNextHead(segment) ?: break
                release = true
            }
        } finally {
            if (release) {
                completeReadHead(segment)
            }
        }
    }
    if (remaining > 0) {
        throw EOFException("Premature end of stream: expected $remaining bytes")
    }
}

public fun LookupTracker.recordCallableLookup(
    from: LookupLocation,
    scopeOwner: ClassDescriptor,
    name: Name,
) {
    // The shared no-op tracker and a location without a file skip recording entirely.
    if (this === LookupTracker.DO_NOTHING.INSTANCE) return
    val position = from.location ?: return
    // Trackers that do not need positions get the placeholder (-1, -1).
    val pos = if (requiresPosition) position.position else Position(-1, -1)
    record(position.filePath, pos, DescriptorUtils.getFqName(scopeOwner).asString(), ScopeKind.CLASSIFIER, name.asString())
}

public fun LookupTracker.recordPackageLookup(
    from: LookupLocation,
    scopeOwner: PackageFragmentDescriptor,
    name: Name,
) {
    val scopeName = scopeOwner.fqName.asString()
    val nameString = name.asString()
    if (this === LookupTracker.DO_NOTHING.INSTANCE) return
    val position = from.location ?: return
    val pos = if (requiresPosition) position.position else Position(-1, -1)
    record(position.filePath, pos, scopeName, ScopeKind.PACKAGE, nameString)
}

public fun TypeAttributes.updateNonGenerics(trimmedLowerNonGenerics: Annotations): TypeAttributes {
    val currentNonGenerics = AnnotationsTypeAttributeKt.getAnnotations(this)
    // Identical annotations return the receiver itself, with no new attributes object.
    if (currentNonGenerics === trimmedLowerNonGenerics) {
        return this
    }

    val lowerNonGenericSuper = AnnotationsTypeAttributeKt.getAnnotationsAttribute(this)

    var base = this
    
    // Drop the attribute that holds the previous annotations
    if (lowerNonGenericSuper != null && !base.isEmpty()) {
        // The old annotations attribute is removed only when filtering shows that it is actually
        // present.
        val kept = base.filter { it != lowerNonGenericSuper }
        if (kept.size != base.count()) {
            base = base.remove(lowerNonGenericSuper)
        }
    }
    
    // Add an attribute for the new annotations unless there are none
    if (trimmedLowerNonGenerics.iterator().hasNext() || !trimmedLowerNonGenerics.isEmpty()) {
        val newSuper = AnnotationsTypeAttribute(trimmedLowerNonGenerics)
        // Adding is skipped when an equal attribute is already there, so the attributes are not
        // duplicated.
        if (!base.contains(newSuper)) {
            base = base.plus(newSuper)
        }
    }

    return base
}

/**
 * The whole array is copied, so later writes to the array do not change the ByteString.
 */
fun ByteArray.toProtoByteString(): ByteString = ByteString.copyFrom(this, 0, size)

// Copies the characters of the string one by one into a new array.
fun copyChars(s: String): CharArray {
    val length = s.length
    val chars = CharArray(length)
    for (i in 0 until length) {
        chars[i] = s[i]
    }
    return chars
}

fun Annotations.toTypeAttributes(): TypeAttributes {
    // Empty annotations give the empty attributes, otherwise one attribute holding them.
    return TypeAttributesKt.toDefaultAttributes(this)
}

fun HttpClientCall.wrapWithContent(content: ByteReadChannel): HttpClientCall {
    // Without a client no DelegatedCall can be built, so the call fails with
    // IllegalStateException. Otherwise the call is rebuilt around the given content channel.
    val client = client
        ?: throw IllegalStateException("Fail to create response observer in different native thread.")
    return DelegatedCall(client, content, this)
}
