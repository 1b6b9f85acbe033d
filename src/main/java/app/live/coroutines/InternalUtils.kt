package app.live.coroutines

import java.io.EOFException
import java.lang.reflect.Method
import java.util.ServiceLoader
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KCallable
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.full.extensionReceiverParameter
import kotlin.reflect.full.instanceParameter
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineExceptionHandler

fun getUnboxMethod(inlineClass: Class<*>, descriptor: KCallable<*>): Method {
    try {
        return inlineClass.getDeclaredMethod("unbox-impl") // JVM name is "unbox-impl"
    } catch (e: NoSuchMethodException) {
        throw KotlinReflectionInternalError("No unbox method found in inline class: $inlineClass (calling $descriptor)")
    }
}

// Unboxes the value through the inline class's unbox-impl method when the descriptor's value type is one
fun unboxInlineClassValue(value: Any?, descriptor: KCallable<*>): Any? {
    if (descriptor is KProperty<*> && isUnderlyingPropertyOfValueClass(descriptor)) {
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

// The getter of a value class's single underlying property (its primary constructor's only parameter).
fun isUnderlyingPropertyOfValueClass(property: KProperty<*>): Boolean {
    val owner = property.instanceParameter?.type?.classifier as? KClass<*> ?: return false
    return owner.isValue && owner.primaryConstructor?.parameters?.singleOrNull()?.name == property.name
}

fun KType.isValueClassType(): Boolean = (classifier as? KClass<*>)?.isValue == true

// caller invokes the JVM member with raw (unboxed) values; the adapter unboxes value-class
// arguments before the call and boxes a value-class result after it. With adapterFlag (a call
// through the $default bridge) the trailing mask arguments pass through unchanged.
fun wrapWithInlineAdapter(caller: (Array<Any?>) -> Any?, descriptor: KCallable<*>, adapterFlag: Boolean, callerIsBound: Boolean = false): (Array<Any?>) -> Any? {
    val hasValueClasses = descriptor is KProperty<*> && isUnderlyingPropertyOfValueClass(descriptor) ||
            descriptor.parameters.any { it.kind == KParameter.Kind.VALUE && it.type.isValueClassType() } ||
            descriptor.returnType.isValueClassType() ||
            !callerIsBound && getValueType(descriptor)?.isValueClassType() == true

    // Without any of these checks, caller is returned unwrapped.
    return if (hasValueClasses) {
        val parameters = if (callerIsBound) descriptor.parameters.filter { it.kind == KParameter.Kind.VALUE } else descriptor.parameters
        val returnClass = descriptor.returnType.takeIf { it.isValueClassType() }?.toRuntimeClass()
        val adapter: (Array<Any?>) -> Any? = { args ->
            val unboxed = Array(args.size) { i ->
                val inlineClass = parameters.getOrNull(i)?.type?.toRuntimeClass()
                if (inlineClass != null && args[i] != null) getUnboxMethod(inlineClass, descriptor).invoke(args[i]) else args[i]
            }
            val result = caller(unboxed)
            if (returnClass != null && result != null && !returnClass.isInstance(result)) {
                returnClass.declaredMethods.single { it.name == "box-impl" }.invoke(null, result)
            } else {
                result
            }
        }
        adapter
    } else {
        caller
    }
}

fun getValueType(descriptor: KCallable<*>): KType? {
    // The extension receiver takes precedence over the dispatch receiver (for an inner class's
    // constructor, its outer instance); when both are null the result is null.
    return descriptor.extensionReceiverParameter?.type ?: descriptor.instanceParameter?.type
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

fun asFlexibleType(c0: KotlinType): FlexibleType{
    // Throws ClassCastException unless isFlexible() is true.
    return c0.unwrap() as FlexibleType
}

fun KotlinType.isFlexible(): Boolean {
    return unwrap() is FlexibleType
}

fun KotlinType.upperBoundIfFlexible(): SimpleType {
    // A FlexibleType yields its upper bound; a SimpleType is returned itself.
    return when (val unwrapped = unwrap()) {
        is FlexibleType -> unwrapped.upperBound
        else -> unwrapped as SimpleType
    }
}

fun KotlinType.lowerBoundIfFlexible(): SimpleType {
    // A FlexibleType yields its lower bound; a SimpleType is returned itself.
    return when (val unwrapped = unwrap()) {
        is FlexibleType -> unwrapped.lowerBound
        else -> unwrapped as SimpleType
    }
}

fun KClass<*>.toJavaClass(): Class<*>? {
    // Only value classes map to a class here; null is reserved for classes that fail the check.
    return if (isValue) java else null
}


fun KType.toRuntimeClass(): Class<*>? {
    val javaClass = (classifier as? KClass<*>)?.toJavaClass()

    if (javaClass == null) return null
    if (!isMarkedNullable) return javaClass

    val elementTypeOrNull = (classifier as KClass<*>).primaryConstructor?.parameters?.singleOrNull()?.type

    return if (elementTypeOrNull != null && !elementTypeOrNull.isMarkedNullable &&
        (elementTypeOrNull.classifier as? KClass<*>)?.javaPrimitiveType == null) {
        javaClass
    } else {
        null
    }
}

fun <T> wrapSuspendLambda(block: suspend SequenceScope<T>.() -> Unit): Sequence<T> {
    return sequence(block)
}

fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // every registered handler gets the exception until one reports it as processed
    ServiceLoader.load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader).iterator().forEach {
        try {
            it.handleException(context, exception)
        } catch (handlerError: Throwable) {
            // kotlinx.coroutines' internal ExceptionSuccessfullyProcessed marks the exception as handled.
            if (handlerError.javaClass.name == "kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed") return
            // A handler that rethrows the same exception reports it unwrapped; other failures are
            // wrapped.
            val cause = if (exception === handlerError) exception else {
                RuntimeException("Exception while trying to handle coroutine exception", handlerError).apply { addSuppressed(exception) }
            }
            // Reporting a handler failure does not stop the loop; later handlers still run.
            Thread.currentThread().let { thread -> thread.uncaughtExceptionHandler.uncaughtException(thread, cause) }
        }
    }
    // Errors while attaching the context diagnostic are ignored so the final report still happens.
    try {
        // the context as a diagnostic exception without a stack trace
        exception.addSuppressed(RuntimeException(context.toString()).apply { stackTrace = emptyArray() })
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
        !d1.isNaN() -> -1
        !d2.isNaN() -> 1
        else -> 0 // both values are NaN
    }
}

fun subtractDurations(left: Long, right: Long): Duration {
    val difference = left - right
    // overflow: the operands have different signs and the result's sign differs from left
    if ((difference xor left) and (difference xor right).inv() < 0) {
        val nanosPerMilli = 1000000L
        val millis: Long = left / nanosPerMilli -
                right / nanosPerMilli
        val nanos: Long = left % nanosPerMilli -
                right % nanosPerMilli
        // Duration's plus adds both parts, saturating on overflow
        return millis.toDuration(DurationUnit.MILLISECONDS) + nanos.toDuration(DurationUnit.NANOSECONDS)
    }
    // Without overflow the nanosecond difference converts directly.
    return difference.toDuration(DurationUnit.NANOSECONDS)
}
