/*
 * Shared View helpers: slide transitions that show or hide a view, dp/px conversion, padding for
 * dummy bars, gradient background drawables, pulse and property animators, click listener
 * wrappers, and capturing a view as an image to save or share. Drawables and the text gradient
 * resolve colours through resolveColor, where a parseable colour string wins over a resource.
 * Sharing runs shareViewWithPermission, then storage permission on API 29 and below, then
 * shareViewBitmap, the gallery save, and finally a share or a saved notification. JvmName exposes
 * these top-level functions to Java as ViewUtils.
 */
@file:JvmName("ViewUtils")

package app.share

import notification.utils.showMediaSavedNotification
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.Visibility
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach

import app.base.BaseActivity
import app.helpers.showToast
import app.helpers.reportException
import app.share.CommonUtils.ShareTarget
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.viewmodels.CommonViewModel
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

/**
 * beginDelayedTransition must run before the visibility change so the transition records the
 * visible start state. MODE_OUT animates only the disappearance, toward the end edge (right in
 * LTR). If a step throws, the exception is reported, and a throw before the last line leaves the
 * visibility unchanged.
 */
fun hideWithSlideEnd(view: View, root: ViewGroup) {
    try {
        val slide = Slide()
        slide.slideEdge = Gravity.END
        slide.mode = Visibility.MODE_OUT
        TransitionManager.beginDelayedTransition(root, slide)
        view.visibility = View.GONE
    } catch (e: Exception) {
        e.reportException()
    }
}

/**
 * All values are dp and are converted with dpToPx. Each dummy-bar flag in CommonViewModel replaces
 * its side with 32 dp and ignores t or b; t=8 with showDummyBar true pads 32 dp on top.
 */
fun View.setPaddingWithDummyBars(l: Int = 0, t: Int = 0, r: Int = 0, b: Int = 0) {
    val top = if (CommonViewModel.showDummyBar) 32 else t
    val bottom = if (CommonViewModel.showBottomDummyBar) 32 else b
    setPadding(dpToPx(l.toFloat()),dpToPx(top.toFloat()),dpToPx(r.toFloat()),dpToPx(bottom.toFloat()))
}

/**
 * On API 29 (Q) and below, storage permission is requested first; newer versions go straight to
 * shareViewBitmap.
 */
fun shareViewWithPermission(view: View, shareMsg: String, shareMode: ShareTarget?) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        val act = ApplicationContext.activityContext as BaseActivity
        // An already granted status shares immediately. Any other status registers a
        // SharePermissionCallback on the current activity, carrying the same view, message and
        // target, instead of sharing now.
        requestStoragePermission(act) { status ->
            when (status) {
                PermissionGrantStatus.ALREADY_GRANTED -> {
                    shareViewBitmap(view, shareMsg, shareMode)
                }
                else -> {
                    val act = ApplicationContext.activityContext as BaseActivity
                    act.setPermissionCallback(
                        SharePermissionCallback(
                            view, shareMsg, shareMode
                        )
                    )
                }
            }
        }
    } else {
        shareViewBitmap(view, shareMsg, shareMode)
    }
}

/**
 * Uses the system display density, not the view's. It rounds up: 10 dp at density 2.75 gives
 * ceil(27.5) = 28 px, and -10 dp gives -27. Zero short-circuits to 0.
 */
fun dpToPxSystem(dp: Float): Int {
    val scale = Resources.getSystem().displayMetrics.density
    return if (dp == 0f) 0 else ceil(scale.toDouble() * dp).toInt()
}

/**
 * Same rounding as dpToPxSystem, but with the application context's density.
 */
fun View.dpToPx(dp: Float):Int{
    val scale = this.context.applicationContext.resources.displayMetrics.density
    return if (dp == 0f) 0 else ceil(scale.toDouble() * dp).toInt()
}

fun View.getColorRes(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this.context, colorRes)
}

/**
 * A non-empty endColorString gives a left-to-right gradient from start to end string, each
 * resolved without resource fallback, so an unparseable one becomes 0. Otherwise the fill is solid
 * colorRes, replaced by startColorString when that parses.
 */
fun createGradientDrawableWithRadii(
    @ColorRes colorRes: Int,
    cornerRadius: Int,
    cornerRadiusArray: FloatArray,
    strokeWidth: Int,
    @ColorRes strokeColor: Int,
    context: Context,
    startColorString: String? = null,
    endColorString: String? = null
): GradientDrawable {
    val shape = if (!endColorString.isNullOrEmpty()) {
        GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                resolveColor(0, context, startColorString),
                resolveColor(0, context, endColorString)
            )
        )
    } else {
        GradientDrawable().apply {
            setColor(resolveColor(colorRes, context, startColorString))
        }
    }
    // A non-empty array wins over cornerRadius; GradientDrawable reads it as eight values, an x
    // and y radius per corner clockwise from top-left.
    if (cornerRadiusArray.isNotEmpty()) shape.cornerRadii =
        cornerRadiusArray else shape.cornerRadius =
        cornerRadius.toFloat()
    // The stroke colour comes only from the resource here, so strokeColor 0 with a width gives a
    // transparent stroke.
    if (strokeColor != 0 || strokeWidth != 0) shape.setStroke(
        strokeWidth, resolveColor(
            strokeColor, context, null
        )
    )
    return shape
}

/**
 * Unlike the radii variant, a gradient needs endColorString non-empty and different from
 * startColorString, using a null-safe comparison, so equal strings give a solid fill. A
 * strokeColorString also enables the stroke and overrides strokeColor when it parses.
 */
fun createGradientDrawable(
    @ColorRes colorRes: Int,
    cornerRadius: Int,
    strokeWidth: Int = 0,
    @ColorRes strokeColor: Int = 0,
    context: Context,
    startColorString: String? = null,
    endColorString: String? = null,
    strokeColorString: String? = null
): GradientDrawable {
    val shape = if (!endColorString.isNullOrEmpty() && !startColorString.equals(endColorString)) {
        GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                resolveColor(0, context, startColorString),
                resolveColor(0, context, endColorString)
            )
        )
    } else {
        GradientDrawable().apply {
            setColor(resolveColor(colorRes, context, startColorString))
        }
    }
    // cornerRadius is applied as pixels; no dp conversion happens here.
    shape.cornerRadius = cornerRadius.toFloat()
    if (strokeColor != 0 || strokeWidth != 0 || strokeColorString != null) shape.setStroke(
        strokeWidth, resolveColor(strokeColor, context, strokeColorString)
    )
    return shape
}

fun View.hideView() {
    this.visibility = View.GONE
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

fun shareViewBitmap(view: View, shareMsg: String?, shareMode: ShareTarget?) {
    val bitmap = (ApplicationContext.activityContext as BaseActivity).getBitmapFromView(view)
    (ApplicationContext.activityContext as BaseActivity).saveImageToGallery(bitmap)?.let { uri ->
        if (shareMode != null) {
            shareWithArguments(
                view.context, ShareArguments(
                    shareMsg, uri, true, false, true, shareMode
                )
            )
        } else {
            view.context.showToast(view.context.getString(R.string.media_saved))
            ApplicationContext.activityContext.showMediaSavedNotification(uri, "image/*")
        }
    }
}

/**
 * Inverse of dpToPxSystem, also rounding up: 45 px at density 2 gives ceil(22.5) = 23 dp, so a
 * round trip can grow by one unit.
 */
fun pxToDp(px: Float): Int {
    val scale = Resources.getSystem().displayMetrics.density
    return if (px == 0f) 0 else ceil(px.toDouble() / scale).toInt()
}

/**
 * Both axes run 1 → scale → 1 over 1000 ms, repeating until the view is detached from its window
 * (its screen is left). The animators are not returned to the caller.
 */
fun View.startPulseAnimation(scaleX: Float, scaleY: Float) {
    // Create ObjectAnimators for scaleX and scaleY
    val animatorX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, scaleX, 1f)
    val animatorY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, scaleY, 1f)
    animatorX.duration = 1000
    animatorY.duration = 1000

    // With INFINITE repeats, the cancel calls at the end are the only stop for these animators.
    animatorX.repeatCount =
        ObjectAnimator.INFINITE // Set repeat count to infinity for continuous animation
    animatorY.repeatCount = ObjectAnimator.INFINITE

    animatorX.interpolator =
        AccelerateInterpolator() // Use AccelerateInterpolator for pulsating effect
    animatorY.interpolator = AccelerateInterpolator()

    // Start the animation
    animatorX.start()
    animatorY.start()
    // doOnAttach runs at once if the view is already attached, otherwise on the next attach. The
    // nested doOnDetach then cancels both animators on the first detach. Both hooks fire once, so
    // re-attaching later does not restart the pulse.
    doOnAttach { doOnDetach { animatorX.cancel(); animatorY.cancel() } }
}

/**
 * Colour resource 0 stays 0 (transparent), and a colour string that Color.parseColor accepts
 * overrides it. A parse failure is swallowed and keeps the resource value; (0, ctx, "#FF0000")
 * gives opaque red, (0, ctx, "xyz") gives 0.
 */
fun resolveColor(@ColorRes colorRes: Int, context: Context, colorString: String?): Int {
    var resolvedColor = when (colorRes) {
        0 -> 0
        else -> ContextCompat.getColor(context, colorRes)
    }
    colorString?.let {
        try {
            resolvedColor = Color.parseColor(colorString)
        } catch (_: Exception) {
        }
    }
    return resolvedColor
}

/**
 * Returns an unstarted animator with the default duration; the caller sets it up and starts it.
 */
fun View.createRotationAnimator(start: Float, end: Float): ObjectAnimator {
    return ObjectAnimator.ofFloat(this, View.ROTATION, start, end)
}

fun View.createScaleXAnimator(start: Float, end: Float): ObjectAnimator {
    return ObjectAnimator.ofFloat(this, View.SCALE_X, start, end)
}

fun View.createScaleYAnimator(start: Float, end: Float): ObjectAnimator {
    return ObjectAnimator.ofFloat(this, View.SCALE_Y, start, end)
}

/**
 * Solid fill from colorRes with an optional resource stroke; no colour strings are passed, so this
 * never makes a gradient.
 */
fun View.setGradientBackground(
    @ColorRes colorRes: Int, cornerRadius: Int,
    strokeWidth: Int = 0, @ColorRes strokeColor: Int = 0
) {
    this.background = createGradientDrawable(
        colorRes, cornerRadius, strokeWidth, strokeColor, this.context
    )
}

/**
 * startColorString replaces colorRes when it parses; with no end colour passed, the result is a
 * solid fill.
 */
fun View.setGradientBackgroundAlt(
    @ColorRes colorRes: Int, startColorString: String?,
    cornerRadius: Int, strokeWidth: Int, @ColorRes strokeColor: Int
) {
    this.background = createGradientDrawable(
        colorRes, cornerRadius, strokeWidth, strokeColor, this.context, startColorString
    )
}

/**
 * Each call makes a new LongRef, whose value starts at 0. The DebounceClickListener gets this
 * mutable last-click time of its own, together with intervalMillis and onClick.
 */
fun View.setOnDebouncedClickListener(
    intervalMillis: Long = 1000L,
    onClick: () -> Unit,
) {
    val lastClickTime = Ref.LongRef() // Mutable reference type
    this.setOnClickListener(DebounceClickListener(lastClickTime, intervalMillis, onClick))
}

/**
 * Wraps listener in VibratingClickListener with this view and 0; a later setOnClickListener call
 * replaces the wrapper.
 */
fun View.setSafeClickListener(listener: View.OnClickListener) {
    setOnClickListener(VibratingClickListener(this, listener, 0))
}

fun View.makeVisible() {
    this.visibility = View.VISIBLE
}

/**
 * Same ordering as hideWithSlideEnd. Slide's default mode covers appearing views, so the view
 * slides in from the start edge (left in LTR).
 */
fun showWithSlideStart(view: View, root: ViewGroup) {
    try {
        val slide = Slide()
        slide.slideEdge = Gravity.START
        TransitionManager.beginDelayedTransition(root, slide)
        view.visibility = View.VISIBLE
    } catch (e: Exception) {
        e.reportException()
    }
}

/**
 * Mirror of hideWithSlideEnd toward the start edge, which is the right side in RTL layouts.
 */
fun hideWithSlideStart(view: View, root: ViewGroup) {
    try {
        val slide = Slide()
        slide.slideEdge = Gravity.START
        slide.mode = Visibility.MODE_OUT
        TransitionManager.beginDelayedTransition(root, slide)
        view.visibility = View.GONE
    } catch (e: Exception) {
        e.reportException()
    }
}
