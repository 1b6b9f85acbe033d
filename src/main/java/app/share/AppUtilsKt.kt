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
import app.gesture.t5_2
import okio.Buffer

fun Int.intToNumber(): Random {
    val lo = this.toInt()
    val hi = (this shr 31).toInt()
    return XorWowRandom(lo, hi)
}

fun Long.longToNumber(): Random {
    val lo = this.toInt()
    val hi = (this shr 32).toInt()
    return XorWowRandom(lo, hi)
}

fun Activity.isLandscape(): Boolean {
    val dm = resources.displayMetrics
    return dm.widthPixels > dm.heightPixels
}

internal fun emptyRangeMessage(from: Any, until: Any): String = "Random range is empty: [$from, $until)."

internal fun floorLog2(x: Int): Int = 31 - Integer.numberOfLeadingZeros(x)

internal fun getIntProperty(name: String, default: Int): Int {
    val fullName = "io.ktor.utils.io.$name"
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

    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, options)
    val imageWidth = options.outWidth
    val imageHeight = options.outHeight
    return Size(imageWidth.toFloat(), imageHeight.toFloat())
}


internal fun getVideoSize(path: String): Size {
    var size: Size
    try {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(path)
        val imageWidth = (mediaMetadataRetriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
        ))?.toInt() ?: 0
        val imageHeight = (mediaMetadataRetriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
        ))?.toInt() ?: 0

        mediaMetadataRetriever.release()
        size = Size(imageWidth.toFloat(), imageHeight.toFloat())
    } catch (e: Exception) {
        size = Size(0f, 0f)
    }
        return size
}

fun hi.e_2.isFinalClass(): Boolean = (o() == hi.a0_2.FINAL && kind != hi.f_2.ENUM_CLASS)

/**
 * @return true if the buffer seems to contain UTF-8 text, false otherwise.
 */
fun Buffer.isProbablyUtf8(): Boolean {
    try {

        // Peek up to the first 64 bytes (or less if less is available) for inspection.
        val read = minOf(size, 64L)
        val copy = Buffer()
        copyTo(copy, 0, read)

        for (i in 0 until 16) {
            if (copy.exhausted()) {
                break
            }
           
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

    if (range.last < Int.MAX_VALUE) return nextInt(range.first, range.last + 1)
    if (range.first > Int.MIN_VALUE) return nextInt(range.first - 1, range.last) + 1
    return nextInt()
}


internal fun ag.p_2.copyBytesTo(bytes: ByteArray, offset: Int, length: Int) {
    var destinationOffset = offset
    var remaining = length

    val first = bg.b_2.c(this, 1)
    if (first != null) {
        var segment: bg.a_2 = first
        // The head is completed here only if it was not handed over to the next-head lookup.
        var release = true
        try {
            while (true) {
                val bytesRead = minOf(remaining, segment.b.b - segment.b.a)
                readFullyInto(segment, bytes, destinationOffset, bytesRead)
                remaining -= bytesRead
                destinationOffset += bytesRead
                if (remaining <= 0) {
                    break
                }
                release = false
                segment = bg.b_2.d(this, segment) ?: break
                release = true
            }
        } finally {
            if (release) {
                bg.b_2.b(this, segment)
            }
        }
    }
    if (remaining > 0) {
        t5_2.f(remaining)
    }
}

public fun oi.c_2.recordCallableLookup(
    from: oi.b_2,
    scopeOwner: hi.e_2,
    name: fj.f_2,
) {
    if (this === oi.c_2.a_2.a) return
    val position = from.location ?: return
    val pos = if (a()) position.position else oi.e_2.d
    b(position.a(), pos, ij.g_2.g(scopeOwner).b(), oi.f_2.CLASSIFIER, name.b())
}

public fun oi.c_2.recordPackageLookup(
    from: oi.b_2,
    scopeOwner: hi.e0_2,
    name: fj.f_2,
) {
    val scopeName = scopeOwner.e().b()
    val nameString = name.b()
    if (this === oi.c_2.a_2.a) return
    val position = from.location ?: return
    val pos = if (a()) position.position else oi.e_2.d
    b(position.a(), pos, scopeName, oi.f_2.PACKAGE, nameString)
}

public fun wj.w0_2.updateNonGenerics(trimmedLowerNonGenerics: ii.h_2): wj.w0_2 {
    val currentNonGenerics = wj.l_2.a(this)
    if (currentNonGenerics === trimmedLowerNonGenerics) {
        return this
    }

    val lowerNonGenericSuper = wj.l_2.b(this)

    var base = this
    
    // Drop the attribute that holds the previous annotations
    if (lowerNonGenericSuper != null && !base.isEmpty()) {
        val kept = base.b.filter { it != lowerNonGenericSuper }
        if (kept.size != base.b.a()) {
            base = wj.w0_2.c.c(kept)
        }
    }
    
    // Add an attribute for the new annotations unless there are none
    if (trimmedLowerNonGenerics.iterator().hasNext() || !trimmedLowerNonGenerics.isEmpty()) {
        val newSuper = wj.k_2(trimmedLowerNonGenerics)
        val companion = wj.w0_2.c
        if (base.b.get(companion.b(newSuper.b())) == null) {
            base = if (base.isEmpty()) {
                wj.w0_2(listOf(newSuper))
            } else {
                companion.c(base.toList() + newSuper)
            }
        }
    }

    return base
}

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

fun ii.h_2.toTypeAttributes(): wj.w0_2 {
    return if (isEmpty()) {
        wj.w0_2.d
    } else {
        wj.w0_2.c.c(listOf(wj.k_2(this)))
    }
}

fun ef.a_2.wrapWithContent(content: wf.e_2): ef.a_2 {
    val client = c()
        ?: throw IllegalStateException("Fail to create response observer in different native thread.")
    return lf.a_2(client, content, this)
}
