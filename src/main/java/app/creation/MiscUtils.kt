/*
 * Collects unrelated helpers: job creation and cancellation, title-casing, wrappers for creating
 * coroutines, a Firebase Dynamic Links accessor, a MediaStore URI check, delays, serializer
 * lookup, a size bound check and a UTF-8 scanner. findUtf8ErrorIndex is the core of the UTF-8
 * part. It returns 0 for a complete, well-formed range and -1 for malformed bytes. For a range
 * that ends inside a multi-byte sequence it returns a nonzero state built by decodeUtf8Sequence
 * and the two decode helpers. isValidUtf8 accepts only the 0 result, so truncated input counts as
 * invalid.
 */
package app.creation

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KType
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

/**
 * A null parent gives a root job; otherwise the new job is a child that the parent's cancellation
 * also cancels.
 */
fun  newDefaultContext(parent: Job? = null):CompletableJob {
    return Job(parent)
}

/**
 * Calling this cancels the job; the result is whether the job is cancelled afterwards.
 */
fun  isCancelledNow( `$this$isCancelledNow`: Job):Boolean {
    `$this$isCancelledNow`.cancel(null)
    return `$this$isCancelledNow`.isCancelled
}

/**
 * Null and empty input are returned unchanged.
 */
fun  toTitleCase( str:String?):String? {
	if (str == null) return str
    if (str.length == 0) return str
    // Only the first character after whitespace is changed and the rest are kept as they are, so
    // "hello  wORLD" becomes "Hello  WORLD".
    var capitalizeNext = true
    val sb = StringBuilder()
    val cs = str.toCharArray()
    for (i in cs.indices) {
        val currentChar = cs[i]
        if (Character.isWhitespace(currentChar)) {
            sb.append(cs[i])
            capitalizeNext = true
        } else if (capitalizeNext) {
            sb.append(Character.toTitleCase(cs[i]))
            capitalizeNext = false
        } else sb.append(cs[i])
    }
    return sb.toString()
}

/**
 * The continuation is created but not started; nothing runs until it is resumed.
 */
fun  createCoroutine(`$this$createCoroutine`:  suspend () -> Any?, completion: Continuation<Any?>):Continuation<Unit> {
    return `$this$createCoroutine`.createCoroutineUnintercepted(completion)
}

fun  createCoroutineWithReceiver(`$this$createCoroutineWithReceiver`:  suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<Any?>):Continuation<Unit> {
    return `$this$createCoroutineWithReceiver`.createCoroutineUnintercepted(receiver, completion)
}

/**
 * The receiver is ignored; the default instance is returned.
 */
fun  getDynamicLinks(`$this$getDynamicLinks`:Firebase):FirebaseDynamicLinks {
    return FirebaseDynamicLinks.getInstance()
}

/**
 * offset points just past the lead byte, so the lead is read at offset - 1 and utf8Len - offset is
 * the number of trailing bytes left (0, 1 or 2). The callers' bounds checks keep that count in
 * this range, which is why any other count is an assertion error.
 */
fun  decodeUtf8Sequence( buffer:ByteArray, offset:Int, utf8Len:Int):Int {
    val byte0 = buffer[offset - 1].toInt()
    val ch = byte0
    return when (utf8Len - offset) {
        0 -> if (ch > -12) -1 else ch
        1 -> decode2ByteUtf8(ch, buffer[offset].toInt())
        2 -> {
            val b1 = buffer[offset].toInt()
            decode3ByteUtf8(ch, b1, buffer[offset + 1].toInt())
        }

        else -> throw AssertionError()
    }
}

fun  getUninterceptedCompletion( `$this$uninterceptedCompletion`: Continuation<Any?>):Continuation<Any?> {
    // Wraps the continuation with the interceptor from its context, such as a dispatcher.
    return `$this$uninterceptedCompletion`.intercepted()
}

fun  isMediaStoreUri( uri: Uri?):Boolean {
    // Null URIs and any scheme other than content give false.
    if (uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme) return MediaStore.AUTHORITY == uri.authority
    return false
}

fun  isValidUtf8( buffer:ByteArray, startOffset:Int, endOffset:Int):Boolean {
    return findUtf8ErrorIndex(
        buffer,
        startOffset,
        endOffset
    ) == 0
}

fun  findUtf8ErrorIndex( bytes:ByteArray, startPos:Int, endPos:Int):Int {
    var i = startPos
    val end = endPos

    while (true) {
        // Non-negative bytes are single-byte characters, so this fast path skips them without
        // entering the inner loop.
        if (i < end && bytes[i].toInt() >= 0) i++ else {
            if (i >= end) return 0 else {
                // Start the loop at `i` to pickup where we left off.
                while (true) {
                    if (i < end) {
                        val byte0 = bytes[i++].toInt()

                        val byte1: Int
                        // Non-negative bytes need no checks; the increment above has already
                        // consumed them.
                        if (byte0 >= 0) {
                        } else if (byte0 < -32) {
                            // A two-byte lead at the very end returns the lead byte itself, which
                            // is negative and so never 0.
                            if (i >= end) {
                                return byte0
                            } else if (byte0 < -62 || bytes[i++].toInt() > -65) {
                                return -1
                            }
                        } else if (byte0 < -16) {
                            // With fewer than two bytes after a three-byte lead, the leftover
                            // bytes become the return state instead of an error.
                            if (i >= end - 1) {
                                return decodeUtf8Sequence(bytes, i, end)
                            }

                            val byte1_ = bytes[i++].toInt()
                            byte1 = byte1_
                            // Any following byte above -65 is not a continuation byte; the two
                            // lead-specific ranges on byte1 reject further pairs.
                            if (byte1 > -65 || byte0 == -32 && byte1 < -96 || byte0 == -19 && byte1 >= -96 || bytes[i++].toInt() > -65) {
                                return -1
                            }
                        } else {
                            // A four-byte lead needs three more bytes; with two or fewer left, the
                            // partial sequence becomes the return state.
                            if (i >= end - 2) {
                                return decodeUtf8Sequence(bytes, i, end)
                            }

                            val byte1_ = bytes[i++].toInt()
                            byte1 = byte1_
                            if (byte1 > -65 || (byte0 shl 28
                                    ) + (byte1 + 112) shr 30 != 0 || bytes[i++].toInt() > -65 || bytes[i++].toInt() > -65
                            ) {
                                return -1
                            }
                        }
                    } else return 0
                }
            }
        }
    }
}

suspend fun  delayFor(duration:Long) {
    delay(duration)
}

suspend fun  delayForever() {
    // Suspends until the coroutine is cancelled, since the delay never elapses in practice.
    delay(Long.MAX_VALUE)
}

/**
 * Star projections throw. With failOnMissingTypeArgSerializer a type argument without a serializer
 * throws; without it, one unresolved type argument makes the whole result null. Nullable types get
 * the nullable wrapper; a class without a serializer gives null.
 */
fun  serializerForType(`$this$serializerByTypeImpl`: SerializersModule, type: KType, failOnMissingTypeArgSerializer:Boolean):KSerializer<Any?>? {
    if (failOnMissingTypeArgSerializer) {
        for ( it in type.arguments) {
            val elType = it.type
            if (elType == null) throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $type")
            `$this$serializerByTypeImpl`.serializer(elType)
        }
    }
    return `$this$serializerByTypeImpl`.serializerOrNull(type)
}

fun  decode2ByteUtf8( byte0:Int, byte1:Int):Int {
    // Returns -1 if either byte fails its range check; otherwise the bytes are packed by xor-ing
    // byte1 shifted left by 8 into byte0.
    return if (byte0 > -12 || byte1 > -65) -1 else byte0 xor (byte1 shl 8)
}

/**
 * Works like decode2ByteUtf8, with byte2 shifted left by 16 xor-ed in as well.
 */
fun  decode3ByteUtf8( byte0:Int, byte1:Int, byte2:Int):Int {
    return if (byte0 > -12 || byte1 > -65 || byte2 > -65) -1 else byte0 xor (byte1 shl 8) xor (byte2 shl 16)
}

// True when both sizes are set (not Int.MIN_VALUE) and fit within 512x384
fun  isWithinBounds( resWidth:Int, resHeight:Int):Boolean {
    // For example, 512x384 passes, and 513x100 or an unset width fails.
    return resWidth != Int.MIN_VALUE && resHeight != Int.MIN_VALUE && resWidth <= 512 && resHeight <= 384
}
