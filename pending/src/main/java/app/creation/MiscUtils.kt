package app.creation

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import app.gesture.BuiltinSerializers
import app.gesture.CollectionsKt
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase
import app.ui.binding.BaseMeetingBinding
import jobs.CoroutineJob
import jobs.JobWithParent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KClass
import kotlin.reflect.KType
import lookup.GeneratedSerializerLookup
import registry.SerializerRegistry
import serialization.ValueSerializer
import serializers.ArrayListSerializer
import serializers.HashMapSerializer
import serializers.HashSetSerializer
import serializers.LinkedHashMapSerializer
import serializers.LinkedHashSetSerializer
import serializers.MapEntrySerializer
import serializers.ObjectArraySerializer
import serializers.PairSerializer
import serializers.TripleSerializer
import serializers.TypeClassifiers
import tasks.DelayableJob

fun  newDefaultContext(`$this$this_apply`:  BaseMeetingBinding?, index:Int):CoroutineJob {
    return JobWithParent(null)
}

/**
 * Calling this cancels the job; the result is whatever cancel reports.
 */
fun  isCancelledNow( `$this$isCancelledNow`: DelayableJob):Boolean {
    return `$this$isCancelledNow`.cancel(null)
}

/**
 * Capitalizes the first character after each whitespace run and leaves the rest unchanged, e.g.
 * "hELLO  wORLD" gives "HELLO  WORLD". Null and empty input come back as given.
 */
fun  toTitleCase( str:String?):String? {
	if (str == null) return str
    if (str.length == 0) return str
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
 * Creates the coroutine suspended and without its interceptor; it starts only when resumed with
 * Unit.
 */
fun  createCoroutine(`$this$createCoroutine`:  suspend () -> Any?, completion: Continuation<Any?>):Continuation<Unit> {
    return `$this$createCoroutine`.createCoroutineUnintercepted(completion)
}

fun  createCoroutineWithReceiver(`$this$createCoroutineWithReceiver`:  suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<Any?>):Continuation<Unit> {
    return `$this$createCoroutineWithReceiver`.createCoroutineUnintercepted(receiver, completion)
}

fun  getDynamicLinks(`$this$getDynamicLinks`:Firebase):FirebaseDynamicLinks {
    val dynamicLinks = FirebaseDynamicLinks.getInstance()
    return dynamicLinks
}

/**
 * offset points just past the lead byte, so utf8Len - offset counts the bytes that follow it (0 to
 * 2). The result is -1 if those bytes are already invalid, otherwise a nonzero int describing the
 * incomplete sequence.
 */
fun  decodeUtf8Sequence( buffer:ByteArray, offset:Int, utf8Len:Int):Int {
    val byte0 = buffer[offset - 1].toInt()
    val ch = byte0
    return when (utf8Len - offset) {
        // Signed -12 is 0xF4, so any higher lead byte can never start a valid sequence.
        0 -> if (ch > -12) -1 else ch
        1 -> decode2ByteUtf8(ch, buffer[offset].toInt())
        2 -> {
            val b1 = buffer[offset].toInt()
            decode3ByteUtf8(ch, b1, buffer[offset + 1].toInt())
        }

        else -> throw AssertionError()
    }
}

/**
 * Returns the continuation wrapped by its context's interceptor.
 */
fun  getUninterceptedCompletion( `$this$uninterceptedCompletion`: Continuation<Any?>):Continuation<Any?> {
    return `$this$uninterceptedCompletion`.intercepted()
}

fun  isMediaStoreUri( uri: Uri?):Boolean {
    if (uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme) return MediaStore.AUTHORITY == uri.authority
    return false
}

/**
 * True only when the range has no malformed bytes and doesn't end mid-sequence.
 */
fun  isValidUtf8( buffer:ByteArray, startOffset:Int, endOffset:Int):Boolean {
    return findUtf8ErrorIndex(
        buffer,
        startOffset,
        endOffset
    ) == 0
}

/**
 * Returns 0 for valid input, -1 for malformed bytes, and otherwise a nonzero state for a sequence
 * cut off at endPos. Bytes are signed, so -65 is 0xBF, the largest continuation byte.
 */
fun  findUtf8ErrorIndex( bytes:ByteArray, startPos:Int, endPos:Int):Int {
    var i = startPos
    val end = endPos

    while (true) {
        // Fast path over ASCII bytes, which are non-negative as signed values.
        if (i < end && bytes[i].toInt() >= 0) i++ else {
            if (i >= end) return 0 else {
                // Start the loop at `i` to pickup where we left off.
                while (true) {
                    if (i < end) {
                        val byte0 = bytes[i++].toInt()

                        val byte1: Int
                        if (byte0 >= 0) {
                        } else if (byte0 < -32) {
                            if (i >= end) {
                                // The lead byte itself is the nonzero state for a truncated
                                // two-byte sequence.
                                return byte0
                            } else if (byte0 < -62 || bytes[i++].toInt() > -65) {
                                return -1
                            }
                        } else if (byte0 < -16) {
                            if (i >= end - 1) {
                                return decodeUtf8Sequence(bytes, i, end)
                            }

                            val byte1_ = bytes[i++].toInt()
                            byte1 = byte1_
                            // 0xE0 needs a second byte of at least 0xA0 to avoid overlong forms.
                            // 0xED needs one below 0xA0 to exclude surrogates.
                            if (byte1 > -65 || byte0 == -32 && byte1 < -96 || byte0 == -19 && byte1 >= -96 || bytes[i++].toInt() > -65) {
                                return -1
                            }
                        } else {
                            if (i >= end - 2) {
                                return decodeUtf8Sequence(bytes, i, end)
                            }

                            val byte1_ = bytes[i++].toInt()
                            byte1 = byte1_
                            // The shifted sum is zero only when lead and second byte encode a
                            // plane from 1 to 16, i.e. U+10000–U+10FFFF.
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

fun  delayFor( `$this$delayFor`: DelayableJob, duration:Long, continuation: Continuation<Any?>):Any? {
    return `$this$delayFor`.delay(duration, 0, continuation)
}

fun  delayForever( `$this$delayForever`: DelayableJob, continuation: Continuation<Any?>):Any? {
    // Long.MAX_VALUE serves as a delay with no practical end.
    return `$this$delayForever`.delay(Long.MAX_VALUE, 0, continuation)
}

/**
 * Star projections throw. With failOnMissingTypeArgSerializer false, one unresolved type argument
 * makes the whole result null.
 */
fun  serializerForType(`$this$serializerByTypeImpl`: SerializerRegistry, type: KType, failOnMissingTypeArgSerializer:Boolean):ValueSerializer? {
    val kclass = TypeClassifiers.classOf(type)
    val nullable = type.isMarkedNullable
    val args = type.arguments

    val typeArguments = ArrayList<KType>(args.size)

    for ( it in args) {
        val elType = it.type
        if (elType == null) throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $type")
        typeArguments.add(elType)
    }
    val baseSerializer: ValueSerializer? =  run {
        if (args.isEmpty()) {
            // Without type arguments, built-ins are tried before the registry. kclass must be
            // non-null here or !! throws.
            BuiltinSerializers.findBuiltin(kclass!!) ?: `$this$serializerByTypeImpl`.lookup(kclass, emptyList())
        }
        else {
            val typeArgSerializers = ArrayList<ValueSerializer>(typeArguments.size)
            if (!failOnMissingTypeArgSerializer) {
                for (arg in typeArguments) {
                    typeArgSerializers.add(serializerForType(`$this$serializerByTypeImpl`, arg, false) ?: return@run null)
                }
            } else {
                for (arg in typeArguments) {
                    typeArgSerializers.add(BuiltinSerializers.serializerFor(`$this$serializerByTypeImpl`, arg))

                }
            }

            // Interface types map to concrete collection serializers; unmatched classes fall
            // through to the lookups below.
            val f1: ValueSerializer? = when {
                listOf(Collection::class, List::class, List::class, ArrayList::class).contains(kclass) -> ArrayListSerializer(typeArgSerializers[0]!!)
                kclass == HashSet::class -> HashSetSerializer(typeArgSerializers[0]!!)
                listOf(Set::class, Set::class, LinkedHashSet::class).contains(kclass) -> LinkedHashSetSerializer(typeArgSerializers[0]!!)
                kclass == HashMap::class -> HashMapSerializer(typeArgSerializers[0]!!, typeArgSerializers[1]!!)
                listOf(Map::class, Map::class, LinkedHashMap::class).contains(kclass) -> LinkedHashMapSerializer(typeArgSerializers[0]!!, typeArgSerializers[1]!!)
                kclass == Map.Entry::class -> MapEntrySerializer(typeArgSerializers[0]!!, typeArgSerializers[1]!!)
                kclass == Pair::class -> PairSerializer(typeArgSerializers[0]!!, typeArgSerializers[1]!!)
                kclass == Triple::class -> TripleSerializer(typeArgSerializers[0]!!, typeArgSerializers[1]!!, typeArgSerializers[2]!!)
                kclass!!.java.isArray -> {
                    @Suppress("UNCHECKED_CAST")
                    val elementClass = typeArguments[0].classifier as KClass<Any>
                    val kSerializer = typeArgSerializers[0]!!
                    ObjectArraySerializer(elementClass, kSerializer)
                }

                else -> null
            }

            // Fallback order: generated serializer, then built-in, then registry lookup with the
            // argument serializers.
            f1 ?: GeneratedSerializerLookup.find(kclass, *typeArgSerializers.toTypedArray()) ?: BuiltinSerializers.findBuiltin(kclass) ?: `$this$serializerByTypeImpl`.lookup(kclass, typeArgSerializers)
        }
    }
    // Nullable types get the nullable wrapper; an unresolved type stays null.
    return if (baseSerializer != null) if (nullable) CollectionsKt.asNullable(baseSerializer) else baseSerializer else null
}

fun  decode2ByteUtf8( byte0:Int, byte1:Int):Int {
    // Packs the lead byte (low 8 bits) and the next byte into one nonzero state, or -1 if either
    // byte is invalid.
    return if (byte0 > -12 || byte1 > -65) -1 else byte0 xor (byte1 shl 8)
}

fun  decode3ByteUtf8( byte0:Int, byte1:Int, byte2:Int):Int {
    return if (byte0 > -12 || byte1 > -65 || byte2 > -65) -1 else byte0 xor (byte1 shl 8) xor (byte2 shl 16)
}

// True when both sizes are set (not Int.MIN_VALUE) and fit within 512x384
fun  isWithinBounds( resWidth:Int, resHeight:Int):Boolean {
    return resWidth != Int.MIN_VALUE && resHeight != Int.MIN_VALUE && resWidth <= 512 && resHeight <= 384
}
