package app.live.coroutines

import bi.l0_2
import bi.u0
import app.share.o3_2
import hi.m0_2
import java.io.EOFException
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import wj.c0_2
import wj.j0_2
import wj.j1_2

fun getUnboxMethod(inlineClass: Class<*>, descriptor: hi.b_2): Method {
    try {
        val method = inlineClass.getDeclaredMethod("unbox-impl") // JVM name is "unbox-impl"
        return method
    } catch (e: NoSuchMethodException) {
        throw l0_2("No unbox method found in inline class: $inlineClass (calling $descriptor)")
    }
}

// Unboxes the value through the inline class's unbox-impl method when the descriptor's value type is one
fun unboxInlineClassValue(value: Any?, descriptor: hi.b_2): Any? {
    if (descriptor is m0_2 && ij.i_2.d(descriptor)) {
        return value
    }
    var result = value
    val valueType = getValueType(descriptor)
    if (valueType != null) {
        val inlineClass = valueType.toRuntimeClass()
        if (inlineClass != null) {
            // unbox-impl is an instance method, so a null value makes invoke throw
            // NullPointerException.
            result = getUnboxMethod(inlineClass, descriptor).invoke(result)
        }
    }
    return result
}

fun throwDiscardForReading(count: Int, available: Int): Nothing {
    throw EOFException("Unable to discard $count bytes: only $available available for reading")
}

fun throwDiscardForWriting(count: Int, available: Int): Nothing {
    throw EOFException("Unable to discard $count bytes: only $available available for writing")
}

fun wrapWithInlineAdapter(caller: ci.e_2<Any?>, descriptor: hi.b_2, adapterFlag: Boolean): ci.e_2<Any?> {
    val hasValueClasses = ij.i_2.a(descriptor) ||
            descriptor.f().any { ij.i_2.c(it.getType()) } ||
            descriptor.getReturnType()?.let { ij.i_2.c(it) } == true ||
            caller !is ci.d_2 && getValueType(descriptor)?.let { ij.i_2.c(it) } == true

    // Without any of these checks, caller is returned unwrapped.
    return if (hasValueClasses) {
        ci.g_2(descriptor, caller, adapterFlag)
    } else {
        caller
    }
}

fun getValueType(descriptor: hi.b_2): c0_2? {
    // K() takes precedence over G(); when both are null the result is null.
    return if (descriptor.K() != null) {
        descriptor.K()?.getType()
    } else if (descriptor.G() == null) {
        null
    } else if (descriptor is hi.j) {
        descriptor.G()?.getType()
    } else {
        (descriptor.b() as? hi.e_2)?.m()
    }
}

/**
 * This CancellationException has no (message, cause) constructor, so the cause is set afterwards.
 */
internal fun newCancellationException(message: String, cause: Throwable): CancellationException {
    val cancellationException = CancellationException(message)
    cancellationException.initCause(cause)
    return cancellationException
}

internal fun toBytes(s: String): ByteArray {
    val chars = s.toCharArray()
    val bytes = ByteArray(chars.size)
    // Keeps only each char's low 8 bits: 'é' (0xE9) becomes -23 and U+0141 becomes 0x41.
    for (i in chars.indices) {bytes[i] = chars[i].code.toByte()}
    return bytes
}

fun asFlexibleType(c0: c0_2): wj.w_2{
    // Throws ClassCastException unless isFlexible() is true.
    return c0.K0() as wj.w_2
}

fun c0_2.isFlexible(): Boolean {
    return K0() is wj.w_2
}

fun c0_2.upperBoundIfFlexible(): j0_2 {
    // A wj.w_2 yields its d bound; a j0_2 is returned itself.
    return when (val unwrapped = K0()) {
        is wj.w_2 -> unwrapped.d
        is j0_2 -> unwrapped
    }
}

fun c0_2.lowerBoundIfFlexible(): j0_2 {
    // A wj.w_2 yields its c bound; a j0_2 is returned itself.
    return when (val unwrapped = K0()) {
        is wj.w_2 -> unwrapped.c
        is j0_2 -> unwrapped
    }
}

fun hi.k_2.toJavaClass(): Class<*>? {
    if (this is hi.e_2 && ij.i_2.b(this)) {
        val javaClass = u0.h(this)
        // A failed lookup throws instead of returning null; null is reserved for descriptors that
        // fail the check.
        if (javaClass == null) {
            throw l0_2("Class object for the class ${this.getName()} cannot be found (classId=${mj.a_2.f(this as hi.h_2)})")
        }
        return javaClass
    } else {
        return null
    }
}


fun c0_2.toRuntimeClass(): Class<*>? {
    val javaClass = H0().e().toJavaClass()

    if (javaClass == null) return null
    if (!j1_2.g(this)) return javaClass

    val elementTypeOrNull = ij.i_2.e(this)

    return if (elementTypeOrNull != null && !j1_2.g(elementTypeOrNull) && !ei.f_2.L(elementTypeOrNull)) {
        javaClass
    } else {
        null
    }
}

fun wrapSuspendLambda(block: qh.p_2<*, *, *>): gk.h_2<*> {
    return gk.k_2(block)
}

fun handleCoroutineException(context: ih.f_2, exception: Throwable) {
    // every registered handler gets the exception until one reports it as processed
    ok.e_2.a.iterator().forEach {
        try {
            it.handleException(context, exception)
        } catch (processed: ExceptionSuccessfullyProcessed) {
            return
        } catch (handlerError: Throwable) {
            // A handler that rethrows the same exception reports it unwrapped; other failures are
            // wrapped.
            val cause = if (exception === handlerError) exception else {
                RuntimeException("Exception while trying to handle coroutine exception", handlerError).apply { o3_2.b(this, exception) }
            }
            // Reporting a handler failure does not stop the loop; later handlers still run.
            Thread.currentThread().let { thread -> thread.uncaughtExceptionHandler.uncaughtException(thread, cause) }
        }
    }
    // Errors while attaching the context diagnostic are ignored so the final report still happens.
    try {
        o3_2.b(exception, DiagnosticCoroutineContextException(context))
    } catch (ignored: Throwable) {
    }
    Thread.currentThread().let { thread -> thread.uncaughtExceptionHandler.uncaughtException(thread, exception) }
}

/*
 * Compares two primitive [Double] values.
 */

internal fun compareDoubles(d1: Double, d2: Double): Int {
    return when {
        d1 < d2 -> -1
        d1 > d2 -> 1
        d1 == d2 -> 0
        // NaN sorts after every number and two NaNs compare equal; 0.0 and -0.0 return 0.
        d2.isNaN() -> -1
        d1.isNaN() -> 1
        else -> 0 // both values are NaN
    }
}

fun subtractDurations(left: Long, right: Long): Long {
    val difference = left - right
    // overflow: the operands have different signs and the result's sign differs from left
    if ((difference xor left) and (difference xor right).inv() < 0) {
        val nanosPerMilli = 1000000L
        val millis: Long = left / nanosPerMilli -
                right / nanosPerMilli
        val nanos: Long = left % nanosPerMilli -
                right % nanosPerMilli
        var result = e1.a_2.s(millis, ik.d_2.MILLISECONDS)
        var other = e1.a_2.s(nanos, ik.d_2.NANOSECONDS)
        // adds both parts, saturating on overflow
        if (ik.b_2.d(result)) {
            if (ik.b_2.d(other) && (other xor result) < 0L) {
                throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
            }
        } else {
            if (!ik.b_2.d(other)) {
                // Matching low bits let the halved values be added directly; otherwise ik.b_2.a
                // gets the low-bit-1 value first.
                val unitBit = result.toInt() and 1
                if (unitBit == (other.toInt() and 1)) {
                    val sum = (result shr 1) + (other shr 1)
                    if (ik.b_2.c(result)) {
                        // Sums outside ±4611686018426999999 are divided by 1000000 before
                        // e1.a_2.h.
                        if (xh.l_2(-4611686018426999999L, 4611686018426999999L).b(sum)) {
                            other = e1.a_2.i(sum)
                        } else {
                            other = e1.a_2.h(sum / nanosPerMilli)
                        }
                    } else if (xh.l_2(-4611686018426L, 4611686018426L).b(sum)) {
                        other = e1.a_2.i(sum * nanosPerMilli)
                    } else {
                        // Clamped to ±4611686018427387903 before conversion.
                        other = e1.a_2.h(xe.c_2.q(sum, -4611686018427387903L, 4611686018427387903L))
                    }
                } else if (unitBit == 1) {
                    other = ik.b_2.a(result shr 1, other shr 1)
                } else {
                    other = ik.b_2.a(other shr 1, result shr 1)
                }
            }
            result = other
        }
        return result
    }
    // Without overflow the nanosecond difference converts directly.
    return e1.a_2.s(difference, ik.d_2.NANOSECONDS)
}
