/*
 * Collects small, independent helpers: tag-gated logging, crash reporting, toasts and view
 * visibility, Ktor URL copying, coroutine and channel utilities, bitmap masking, Glide image
 * loading, permission bits read from SharedPreferences, and equivalence checks over Kotlin
 * reflection descriptors. The helpers do not call each other, with two exceptions: parseUrl and
 * buildUrl rely on the URLBuilder copy, and the ImageView loadImage hands .gif URLs to loadGif.
 * Glide requests and the crash-log writer both use ApplicationContext.context rather than a
 * caller's context. The permission checks read the same "USER_PREF" int and test different bits.
 * reportException returns at once, because its file write runs later on a background coroutine.
 */
@file:JvmName("AppHelpers")

package app.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.live.coroutines.newCancellationException
import app.lantevia.SaveLogCoroutine
import app.share.CommonUtils
import app.share.UserPrefs
import com.android.zero.common.ApplicationContext
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.audio.mapCapacity
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.takeFrom
import io.ktor.util.appendAll
import app.base.GlideImageLoadListener
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException

fun logDebug(message: String) {
    // Log.isLoggable reports INFO and above by default, so these debug lines stay silent until the
    // tag's level is lowered on the device.
    if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) {
        Log.d("FIAM.Headless", message)
    }
}

fun logInfo(message: String) {
    // Uses the same tag as logDebug, so one log-level setting controls both.
    if (Log.isLoggable("FIAM.Headless", Log.INFO)) {
        Log.i("FIAM.Headless", message)
    }
}

/**
 * Sends the throwable to Crashlytics, echoes it through CommonUtils.logDebug, then queues a
 * timestamped copy for SaveLogCoroutine.
 */
fun Throwable.reportException() {
    val crashlytics = FirebaseCrashlytics.getInstance()
    crashlytics.recordException(this)
    // Here $message is the throwable's own message, so a message-less exception yields "Exception
    // : null". The local message declared below shadows it from then on.
    val exceptionMessage = "Exception : $message"
    CommonUtils.logDebug("LanteVia", exceptionMessage)

    // A new formatter is made on each call, and the zone is fixed, so the stamp ignores the
    // device's time zone.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    simpleDateFormat.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
    val currentDateandTime = simpleDateFormat.format(Date())
    val context = ApplicationContext.context
    val message = "$currentDateandTime:--- $exceptionMessage"

    // Fire-and-forget on GlobalScope with the IO dispatcher: no caller or screen can cancel it,
    // and the write may finish after this function returns.
    GlobalScope.launch(Dispatchers.IO) {
        SaveLogCoroutine(context, message)()
    }
}

/**
 * With no arguments this returns the shared empty set. Otherwise duplicates collapse, so (1, 2, 1)
 * gives {1, 2}.
 */
fun <T> toSetOrEmpty(vararg elements: T): Set<T> {
    return if (elements.isNotEmpty()) elements.toSet() else emptySet()
}

/**
 * The returned set is immutable, and any add or remove throws UnsupportedOperationException.
 */
fun <T> singleton(element: T): Set<T> = java.util.Collections.singleton(element)

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Context.showShortToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Copies every URL part from url into the receiver. Parameters are appended rather than replaced,
 * so parameters already in the receiver remain, and a repeated name ends up holding both values.
 */
@OptIn(io.ktor.util.InternalAPI::class)
fun URLBuilder.takeFrom(url: URLBuilder): URLBuilder = apply {
    protocol = url.protocol
    host = url.host
    port = url.port
    encodedPath = url.encodedPath
    user = url.user
    password = url.password
    parameters.appendAll(url.parameters)
    fragment = url.fragment
    trailingQuery = url.trailingQuery
}

/**
 * Builds the form of a character used to capitalize a word's first letter, which can be longer
 * than one character.
 */
internal fun Char.capitalChar(locale: Locale): String {
    val uppercase = uppercase(locale)
    // When uppercasing expands the character, the first char is kept as is and the rest are
    // lowercased: 'ß' uppercases to "SS" and returns "Ss".
    if (uppercase.length > 1) {
        // This single character is the one exception; it returns its full uppercase form
        // unchanged.
        if (this == '\u0149') {
            return uppercase
        }
        return uppercase[0] + uppercase.substring(1).lowercase(Locale.ROOT)
    }
    val uppercase1 = this.uppercase(Locale.ROOT)
    // A locale-specific uppercase wins when it differs from the root-locale result, for example
    // Turkish 'i' becomes 'İ'.
    if (uppercase != uppercase1) {
        return uppercase
    }
    // Otherwise the titlecase char is used, which differs from uppercase for digraphs such as 'ǆ',
    // giving 'ǅ'.
    return titlecaseChar().toString()
}

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
fun <E> SendChannel<E>.calls(element: E): ChannelResult<Unit> {
    val result = trySend(element)
    if (result.isSuccess) {
        return ChannelResult.success(Unit)
    }
    // runBlocking blocks the calling thread until send completes, so a full channel with no
    // receiver stalls the caller.
    return runBlocking {
        val sendResult = runCatching { send(element) }
        if (sendResult.isSuccess) ChannelResult.success(Unit)
        else ChannelResult.closed(sendResult.exceptionOrNull())
    }
}

fun View.showView() {
    visibility = View.VISIBLE
}

/**
 * Returns a fresh CompletableJob; when parent is given, the new job is a child of parent, so
 * cancelling the parent cancels it.
 */
fun Job(parent: Job? = null): CompletableJob = kotlinx.coroutines.Job(parent)

fun parseUrl(encodedUrl: String): Url {
    return URLBuilder().apply { takeFrom(encodedUrl) }.build()
}

/**
 * Starts from an empty builder, so the copy takes only what builder holds, and builder itself is
 * not modified.
 */
fun buildUrl(builder: URLBuilder): Url {
    return URLBuilder().takeFrom(builder).build()
}

/**
 * Only works on sets produced by a SetBuilder, such as the one behind buildSet; any other Set
 * throws ClassCastException at the cast.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
fun <E> Set<E>.toFreeze(): Set<E> = (this as kotlin.collections.builders.SetBuilder<E>).build()

/**
 * Does nothing when the context holds no Job.
 */
fun CoroutineContext.cancelJob(cause: CancellationException? = null) {
    this[Job]?.cancel(cause)
}

/**
 * Cancels first and then waits, so the caller resumes only after the job has finished cancelling,
 * including its finally blocks.
 */
suspend fun Job.joinJob() {
    cancel()
    this.join()
}

/**
 * A null cause cancels without a cause. A CancellationException is passed through as is, and any
 * other throwable is wrapped by newCancellationException with the fixed message, keeping the
 * original as the cause.
 */
fun ReceiveChannel<*>.cancel(cause: Throwable?) {
    var exception: CancellationException? = null
    if (cause != null) {
        exception = (cause as? CancellationException)
        if (exception == null)
            exception = newCancellationException("Channel was consumed, consumer had failed", cause)
    }
    cancel(exception)
}

internal fun checkRadix(radix: Int): Int {
    // Throws IllegalArgumentException outside 2..36; a valid radix is returned unchanged so the
    // call can be used inline.
    require(radix in 2..36) { "radix $radix was not in valid range 2..36" }
    return radix
}

internal fun digitValue(c: Char): Int {
    // Character.digit accepts any Unicode decimal digit, so full-width '３' gives 3. Letters and
    // symbols give -1 and are rejected below.
    val result = java.lang.Character.digit(c, 10)
    if (result < 0) throw IllegalArgumentException("Char $c is not a decimal digit")
    return result
}

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
public fun CoroutineContext.ensureActive() {
    val job = this[Job]
    if (job != null && !job.isActive) throw job.getCancellationException()
}

internal fun areEqual(o1: Any?, o2: Any?): Boolean {
    // Null-safe equality: two nulls match through the identity check, and one null never matches a
    // non-null.
    return o1 === o2 || (o1 != null && o1 == o2)
}

internal fun Char.equalChar(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) return true
    if (!ignoreCase) return false
    val thisUpper = this.uppercaseChar()
    val otherUpper = other.uppercaseChar()
    // Comparing the lowercased uppercase forms as well catches case pairs whose uppercase forms
    // alone differ.
    return thisUpper == otherUpper || thisUpper.lowercaseChar() == otherUpper.lowercaseChar()
}

/**
 * Output is a square with the shorter side's length. A 200×100 bitmap gives a 100×100 result with
 * a circle of radius 50 centred at (50, 50).
 */
fun Bitmap.cropToCircle(): Bitmap {
    val output: Bitmap = when {
        this.width > this.height -> {
            Bitmap.createBitmap(this.height, this.height, Bitmap.Config.ARGB_8888)
        }
        else -> {
            Bitmap.createBitmap(this.width, this.width, Bitmap.Config.ARGB_8888)
        }
    }

    val canvas = Canvas(output)

    val color = -0xbdbdbe
    val paint = Paint()
    val rect = Rect(0, 0, this.width, this.height)

    // Integer division comes first, so an odd side of 101 gives radius 50 and leaves a one-pixel
    // strip outside the circle.
    val roundPx: Float = if (this.width > this.height) {
        (this.height / 2).toFloat()
    } else {
        (this.width / 2).toFloat()
    }

    paint.isAntiAlias = true
    // Clears the new bitmap to fully transparent, so everything outside the circle stays
    // see-through.
    canvas.drawARGB(0, 0, 0, 0)

    paint.color = color
    canvas.drawCircle(roundPx, roundPx, roundPx, paint)

    // With SRC_IN, source pixels survive only where the circle was already drawn; the circle acts
    // as the mask.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    // The whole source is drawn at its own size without scaling, so the part beyond the square
    // output is cut off and only the top-left square shows.
    canvas.drawBitmap(this, rect, rect, paint)
    return output
}

/**
 * Throws IllegalStateException with this message when the context has no Job, instead of returning
 * null.
 */
val CoroutineContext.coroutineContext: Job
    get() = checkNotNull(this[Job]) {
        "Current context doesn't contain Job in it: $this"
    }

/**
 * Same mask technique as cropToCircle, but it keeps the full size and rounds each corner with a
 * fixed 12-pixel radius, whatever the bitmap's size.
 */
fun Bitmap.roundCorners(): Bitmap {
    var output: Bitmap? = null
    output = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(output)

    val color = -0xbdbdbe
    val paint = Paint()
    val rect = Rect(0, 0, this.width, this.height)
    val rectF = RectF(rect)
    val roundPx = 12.toFloat()

    paint.isAntiAlias = true
    canvas.drawARGB(0, 0, 0, 0)
    paint.color = color
    canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, rect, rect, paint)
    return output
}

fun View.hideView() {
    visibility = View.GONE
}

val Context.hasUserPermission: Boolean
    get() {
        val sharedPreferences = getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        val permission = sharedPreferences.getInt("user_permission", 0)
        // Tests only the lowest bit (value 1); a missing key reads as 0 and gives false.
        return (permission and 1) != 0
    }

/**
 * The initial capacity comes from mapCapacity for the element count; duplicate elements collapse
 * into one entry.
 */
inline fun <T> HashSetOf(vararg elements: T): HashSet<T> = elements.toCollection<T, HashSet<T>>(HashSet(mapCapacity(elements.size)))

val CoroutineContext.isJobActive: Boolean
    get() = this[Job]?.isActive ?: true

inline fun Context.isCurrentAccount(senderId: String?): Boolean {
    // A null senderId matches only if the stored uid is also null.
    val myId = UserPrefs.getUid(this)
    return senderId == myId
}

fun Char.isBlankChar(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

fun ImageView.loadImage(
    imageUrl: Any?,
    transformation: Transformation<Bitmap>? = null,
    override: Int = 0,
    overrideWidth: Int = 0,
    placeholder: Int = 0,
    fitCenter: Boolean = false,
    radius: Float = 0f,
    multiTransformation: MultiTransformation<Bitmap>? = null,
    addListener: ((Boolean) -> Unit)? = null
) {
    // A null imageUrl does nothing, and the listener is never called.
    imageUrl?.let {
        // Checks the string form, case-sensitively. A matching URL goes to loadGif, which ignores
        // every other option here, including the listener.
        if (it.toString().endsWith(".gif"))
            loadGif(imageUrl.toString())
        else {
            val listener = GlideImageLoadListener(addListener)
            Glide.with(ApplicationContext.context)
                .asBitmap()
                .listener(listener)
                .apply(RequestOptions().apply {
                    set(GifOptions.DISABLE_ANIMATION, true)
                    transformation?.run {
                        transform(transformation)
                    }
                    // Int.MIN_VALUE keeps the original size of that dimension
                    if ((override > 0 || override == Int.MIN_VALUE) && (overrideWidth > 0 || overrideWidth == Int.MIN_VALUE)) {
                        // Glide takes the width first, so overrideWidth goes before override. Both
                        // must qualify: override 200 with overrideWidth 0 sets no size.
                        this.override(
                            overrideWidth,
                            override
                        )
                    }
                    if (fitCenter) {
                        fitCenter()
                    }
                    if (placeholder > 0) {
                        placeholder(placeholder)
                    }
                    if (radius > 0) {
                        // Glide stores one transformation per resource class in these options, so
                        // a later transform, fitCenter included, takes the place of an earlier
                        // one. When radius > 0, RoundedCorners is the one that applies.
                        transform(RoundedCorners(radius.toInt()))
                    }
                }).load(it)
                .into(this)
        }
    }
}

/**
 * Loads [thumbnail] as a bitmap into [imageView] at the given size, with [placeHolderResId] shown
 * while it loads; [imageVisibilityListener] hears true when the image is ready, false on failure.
 */
fun loadImage(
    imageView: ImageView,
    thumbnail: String?,
    transformation: Transformation<Bitmap>? = null,
    imageViewWidth: Int,
    imageViewHeight: Int,
    placeHolderResId: Int = 0,
    imageVisibilityListener: ((Boolean) -> Unit)? = null
) {
    // Bound to the application context, so the request follows the app's lifecycle, not the view's
    // screen.
    Glide.with(ApplicationContext.context)
        .asBitmap()
        .listener(GlideImageLoadListener(imageVisibilityListener))
        .apply(RequestOptions().apply {
            transformation?.let { transform(it) }
            // A size is set only when both dimensions are positive; unlike the ImageView
            // extension, Int.MIN_VALUE is not accepted here.
            if (imageViewWidth > 0 && imageViewHeight > 0) {
                override(imageViewWidth, imageViewHeight)
            }
            if (placeHolderResId > 0) {
                placeholder(placeHolderResId)
            }
        }).load(thumbnail)
        .into(imageView)
}

fun ImageView.loadGif(url: String) {
    // Uses the application context as well, so the GIF request is not tied to the host screen's
    // lifecycle.
    val glide = Glide.with(ApplicationContext.context)
    glide.asGif()
        .load(url)
        .into(this)
}

// Intentionally does nothing.
fun Context.discardMessage(s: String) {
}

object DescriptorEquivalence {

    /**
     * Compares only the containing declarations of the two descriptors. If either container is a
     * callable member, the caller's equivalentCallables decides; otherwise the structural check
     * runs with type-parameter checking on.
     */
    fun DeclarationDescriptor.isEquivalentTo(
        other: DeclarationDescriptor,
        equivalentCallables: (DeclarationDescriptor, DeclarationDescriptor) -> Boolean,
        checkOwner: Boolean
    ): Boolean {
        // The !! throws NullPointerException for a descriptor that has no container.
        val thisDeclaration = this.getContainingDeclaration()!!
        val otherDeclaration = other.getContainingDeclaration()!!
        val useSpecializedEquals =
            thisDeclaration is CallableMemberDescriptor || otherDeclaration is CallableMemberDescriptor

        return if (useSpecializedEquals) equivalentCallables(thisDeclaration, otherDeclaration)
        else isEquivalentDeclaration(thisDeclaration, otherDeclaration, checkOwner, true)
    }

    // Walks fake overrides back to a declaration that carries a source.
    fun CallableDescriptor.findSource(): SourceElement? {
        var current: CallableDescriptor = this
        while (current is CallableMemberDescriptor) {
            if (current.getKind() != CallableMemberDescriptor.Kind.FAKE_OVERRIDE) {
                break
            }
            // When a fake override overrides nothing, there is no source to reach, so this yields
            // null.
            current = current.getOverriddenDescriptors().firstOrNull() ?: return null
        }
        return current.getSource()
    }

    /**
     * Matches classes by type constructor and package fragments by qualified name, and falls back
     * to equals for any other pair.
     */
    fun isEquivalentDeclaration(
        a: DeclarationDescriptor,
        b: DeclarationDescriptor,
        checkParent: Boolean,
        checkTypeParameters: Boolean
    ): Boolean =
        when {
            a is ClassDescriptor && b is ClassDescriptor -> a.getTypeConstructor() == b.getTypeConstructor()
            // The comparer passed here always returns false, so type parameters owned by callables
            // never count as equivalent.
            a is TypeParameterDescriptor && b is TypeParameterDescriptor -> isEquivalentProperty(
                a,
                b,
                checkParent
            ) { _, _ -> false }
            a is CallableDescriptor && b is CallableDescriptor -> {
                val typeRefiner = KotlinTypeRefiner.Default.INSTANCE
                // Different callables match only if all of these hold: they share a name and, when
                // checked, the same expect flag; their containers differ, or checkParent is on and
                // both reach the same source; neither is local; and their containers are
                // equivalent.
                if (a == b) {
                    true
                } else if (a.getName() == b.getName() &&
                    (!checkTypeParameters || a !is MemberDescriptor || b !is MemberDescriptor || a.isExpect() == b.isExpect()) &&
                    (a.getContainingDeclaration() != b.getContainingDeclaration() || checkParent && a.findSource() == b.findSource()) &&
                    !DescriptorUtils.isLocal(a) && !DescriptorUtils.isLocal(b) &&
                    a.isEquivalentTo(b, { _, _ -> false }, checkParent)
                ) {
                    // Type constructors are compared by plain equality, and each callable must be
                    // able to override the other; overridability in only one direction fails.
                    val overridingUtil = OverridingUtil.create(typeRefiner) { c1, c2 -> c1 == c2 }
                    val overridable = OverridingUtil.OverrideCompatibilityInfo.Result.OVERRIDABLE
                    overridingUtil.isOverridableBy(a, b, null, true).getResult() == overridable &&
                            overridingUtil.isOverridableBy(b, a, null, true).getResult() == overridable
                } else {
                    false
                }
            }
            a is PackageFragmentDescriptor && b is PackageFragmentDescriptor -> a.getFqName() == b.getFqName()
            else -> a == b
        }

    fun isEquivalentProperty(
        a: TypeParameterDescriptor,
        b: TypeParameterDescriptor,
        checkOwner: Boolean,
        equivalentCallables: (DeclarationDescriptor, DeclarationDescriptor) -> Boolean
    ): Boolean =
        when {
            a == b -> true
            // Distinct type parameters with the same containing declaration count as different. Only then are
            // owners and indices compared.
            a.getContainingDeclaration() == b.getContainingDeclaration() -> false
            // Equivalent owners still need the same position in the type-parameter list: T at
            // index 0 in two equivalent classes matches, and T against U at index 1 does not.
            !a.isEquivalentTo(b, equivalentCallables, checkOwner) -> false

            else -> a.getIndex() == b.getIndex()
        }
}

/** Admins (permission bit 2) always get the full actions menu. */
fun Context.isAdmin(): Boolean {
    val sharedPreferences = getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
    // Tests the mask value 2 (bit index 1), which is independent of the value-1 bit read by
    // hasUserPermission. A missing key gives false.
    return (sharedPreferences.getInt("user_permission", 0) and 2) != 0
}

/** Writes one line of an analytics event's debug dump. */
fun validateArgs(context: Context, message: String) {
    // The context is not used, and the message is logged at debug level without the isLoggable
    // check used by logDebug.
    Log.d("AnalyticsTracker", message)
}

/** True for a content:// uri, which is opened through the content resolver rather than as a file. */
fun android.net.Uri.isContentUri(): Boolean = scheme == android.content.ContentResolver.SCHEME_CONTENT
