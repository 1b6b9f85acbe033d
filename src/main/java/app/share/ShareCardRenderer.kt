/*
 * Draws a profile badge onto the shared image in place: a rounded capsule at the top right holding
 * the circular avatar, the name and a profession/location line. It then asks for storage
 * permission and hands the drawn bitmap to PermissionResultHandler. The avatar arrives as the
 * single argument and may be null.
 */
package app.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import app.base.BaseActivity
import com.android.zero.feed.data.models.User
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

internal class ShareCardRenderer(
    private val user: User?,
    private val host: BaseActivity,
    private val imageRef: ObjectRef<Bitmap>,
    private val postId: String,
    private val showWatermark: Boolean?,
    private val resultCallback: (Uri?, Boolean) -> Unit
) : Lambda<Unit>(1), Function1<Bitmap?, Unit> {

    override fun invoke(avatar: Bitmap?) {
        // The bitmap must be non-null and mutable, because the !! throws on null and an immutable
        // bitmap cannot back the Canvas below.
        val watermarked = imageRef.element!!
        val rawName = user?.name ?: ""
        val rawCategory = user?.profession ?: ""
        val location = user?.location?.displayLocation ?: ""

        // Names over 25 characters keep 23 and gain "...", so a 30-character name becomes 26
        // characters.
        val name = if (rawName.length > 25) rawName.substring(0, 23) + "..." else rawName

        // Profession and location are joined with a bullet when both exist, and either one stands
        // alone when the other is missing. Both empty gives an empty line, and the result is cut
        // like the name.
        val category = when {
            TextUtils.isEmpty(rawCategory) && !TextUtils.isEmpty(location) -> location
            !TextUtils.isEmpty(rawCategory) && TextUtils.isEmpty(location) -> rawCategory
            !TextUtils.isEmpty(rawCategory) -> "$rawCategory • $location"
            else -> ""
        }.let { s ->
            if (s.length > 25) s.substring(0, 23) + "..." else s
        }

        val canvas = Canvas(watermarked)

        val bounds = Rect()
        val textPaint = Paint().apply {
            typeface = Typeface.DEFAULT_BOLD
            textSize = 20f
            // The text is measured in bold at size 20, larger than the 18 and 14 used for drawing,
            // so the badge is sized from a wider box than the drawn text needs.
            consumeTextBounds(name, category, bounds)
        }

        // Example: an image 720 wide, text bounds 100 and an avatar 40 wide give a slot of 80 and
        // a badge from 540 to 715. The avatar lands at x 550 and the text at x 600.
        val avatarSlot = (avatar?.width ?: 0) + NAME_MARGIN.toFloat()
        val width = watermarked.width
        val badgeWidth = bounds.width() + avatarSlot
        val badgeLeft = width - badgeWidth
        val badgeRight = watermarked.width.toFloat() - 5f

        // Draw badge background capsule
        canvas.drawRoundRect(
            badgeLeft,
            CAPSULE_TOP,
            badgeRight,
            CAPSULE_BOTTOM,
            CAPSULE_TOP * 2f,
            CAPSULE_TOP * 2f,
            Paint().apply {
                isAntiAlias = true
                setARGB(255, 255, 244, 228)
            }
        )

        // Draw circular avatar inside capsule
        if (avatar != null) {
            val circularBitmap =
                Bitmap.createBitmap(avatar.width, avatar.height, Bitmap.Config.ARGB_8888)
            val circCanvas = Canvas(circularBitmap)
            val paint = Paint()
            val avatarRect = Rect(0, 0, avatar.width, avatar.height)
            paint.isAntiAlias = true

            // The bitmap is cleared to transparent, then the circle drawn with SRC_IN below keeps
            // avatar pixels only inside it, which gives a round avatar.
            circCanvas.drawARGB(0, 0, 0, 0)
            paint.color = -12434878

            circCanvas.drawCircle(
                (avatar.width / 2).toFloat(),
                (avatar.height / 2).toFloat(),
                (avatar.width / 2).toFloat(),
                paint
            )
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            circCanvas.drawBitmap(avatar, avatarRect, avatarRect, paint)

            val avatarX = watermarked.width - (avatar.width + bounds.width() + 30)
            canvas.drawBitmap(
                circularBitmap,
                avatarX.toFloat(),
                CAPSULE_TOP + 10f,
                Paint().apply { isAntiAlias = true }
            )
        }

        // This is the left x where both text lines start, 20 px in from the measured text width.
        val nameRightEdge = watermarked.width.toFloat() - (bounds.width() + 20)
        canvas.drawText(
            name,
            nameRightEdge,
            NAME_TEXT_BASELINE,
            Paint().apply {
                isAntiAlias = true
                textSize = 18f
                setARGB(255, 0, 0, 0)
                typeface = Typeface.DEFAULT_BOLD
            }
        )

        canvas.drawText(
            category,
            nameRightEdge,
            CATEGORY_TEXT_BASELINE,
            Paint().apply {
                isAntiAlias = true
                textSize = 14f
                setARGB(255, 0, 0, 0)
                typeface = Typeface.DEFAULT
            }
        )

        // The drawn bitmap goes on to the permission step, and resultCallback and showWatermark
        // pass through unchanged.
        imageRef.element = watermarked
        requestStoragePermission(
            host,
            PermissionResultHandler(resultCallback, host, imageRef.element, postId, showWatermark)
        )
    }

    /** Measures the longer of the two label strings into [outBounds]. */
    private fun Paint.consumeTextBounds(name: String, category: String, outBounds: Rect) {
        // The choice compares character counts, not drawn widths.
        if (name.length >= category.length) {
            getTextBounds(name, 0, name.length, outBounds)
        } else {
            getTextBounds(category, 0, category.length, outBounds)
        }
    }

    private companion object {
        const val CAPSULE_TOP = 20f
        const val CAPSULE_BOTTOM = 80f
        /**
         * This is added to the avatar width to size the badge, so with no avatar the badge still
         * spans the text plus this margin.
         */
        const val NAME_MARGIN = 40
        const val NAME_TEXT_BASELINE = 45f
        const val CATEGORY_TEXT_BASELINE = 65f
    }
}
