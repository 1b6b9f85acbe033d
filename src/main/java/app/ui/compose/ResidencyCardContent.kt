/*
 * Draws a fixed-height card as a Compose layout: a background image with a header row, a left
 * column for the photo and QR code, and a right column for text with a footer strip layered on
 * top. Eight of the parameters are MutableState holders, read through property delegation, so any
 * change to them recomposes the card. Each text field falls back to a string resource when its
 * value is empty, unless showDetails is set. The photoUrl holder is also passed as is to the
 * photo's click handler, together with a remembered Ref.LongRef.
 */
package app.ui.compose

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.regularTextStyle
import app.theme.semiboldTextStyle
import app.ui.common.AppImage
import animation.ScreenUtils
import com.android.zero.R
import kotlin.jvm.internal.Ref
import java.util.Locale

/**
 * Only photoUrl is handed on as a holder; every other state is just read here, so this composable
 * never writes card data itself.
 */
@Composable
internal fun ResidencyCardContent(
    photoUrl: MutableState<String>,
    qrCode: MutableState<Bitmap?>,
    context: Context,
    userName: MutableState<String>,
    city: MutableState<String>,
    showDetails: MutableState<Boolean>,
    profession: MutableState<String>,
    phoneNumber: MutableState<String>,
    address: MutableState<String>
) {
    // Reading through `by` inside composition subscribes this scope to each state, and CONTEXT
    // below is a plain alias with no state behind it.
    val PHOTO by photoUrl
    val QR_CODE by qrCode
    val CONTEXT = context
    val USER_NAME by userName
    val CITY by city
    val SHOW_DETAILS by showDetails
    val PROFESSION by profession
    val PHONE_NUMBER by phoneNumber
    val ADDRESS by address

    // The card is capped at 224dp tall, and the Box stacks its children in order, so the image
    // below is drawn first and the Column sits over it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 224.dp)
    ) {
        // FillBounds stretches the background to the Box's width and height without keeping its
        // aspect ratio.
        AppImage(
            "https://media.app.example/input/1734676178717_209544.webp",
            Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 2.dp, vertical = 2.dp)
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Spacer with weight(1f) takes all the leftover row width, which pushes the
                // title text to the far end.
                HeaderLabel("PROUD")
                Spacer(Modifier.padding(start = 10.dp))
                AppImage(R.drawable.indian_flag, Modifier.width(22.dp))
                Spacer(Modifier.weight(1f))
                Text(
                    "Your City card".uppercase(Locale.ROOT),
                    style = semiboldTextStyle(12.sp, colorResource(R.color.color_003540))
                )
            }
            Row {
                // This column fills the body row's height, so its horizontal gradient, from a 10%
                // teal tint to white, runs behind the photo and QR code.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF53A0AF).copy(alpha = 0.1f),
                                    Color(0xFFFFFFFF)
                                )
                            )
                        )
                        .padding(start = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // An empty URL falls back to a fixed placeholder image, so the photo slot is
                    // never blank.
                    val photo = if (PHOTO.isEmpty()) {
                        "https://media.app.example/input/1734949722166_761628.png"
                    } else {
                        PHOTO
                    }
                    // The holder is wrapped in remember, so whatever PhotoClickAction keeps in it
                    // lasts across recompositions of the card.
                    val lastClickTime = remember { Ref.LongRef() }
                    // Modifiers apply from outside in: shadow and clip, then a 2dp white border,
                    // then 4dp padding, so the picture sits inset within the border, and the
                    // clickable, placed after the padding, only covers that inner area.
                    AppImage(
                        photo,
                        Modifier
                            .height(82.dp)
                            .width(77.dp)
                            .shadow(2.dp, RoundedCornerShape(4.dp), clip = true)
                            .border(2.dp, Color.White, RoundedCornerShape(4.dp))
                            .padding(4.dp)
                            .clickable(onClick = PhotoClickAction(lastClickTime, 1000L, CONTEXT, photoUrl)),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(Modifier.height(8.dp))
                    // QR_CODE is a delegated local, which Kotlin cannot smart-cast after the null
                    // check, hence the `!!`; when it is null, the image and both caption lines are
                    // left out.
                    if (QR_CODE != null) {
                        AppImage(QR_CODE!!, Modifier.size(52.dp))
                        Spacer(Modifier.height(8.dp))
                        Text("Scan", style = semiboldTextStyle(10.sp, Color.Black))
                        Text("to connect", style = regularTextStyle(10.sp, Color.Black))
                    }
                }
                // weight(1f) gives this column all the body row's width left after the photo
                // column.
                Column(modifier = Modifier.weight(1f)) {
                    // The inner weight(1f) fills the height left over after the 25dp footer Box,
                    // which keeps the footer at the bottom.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 14.dp)
                    ) {
                        // Locale.ROOT makes uppercasing the same on every device locale, and the
                        // placeholder is uppercased as well as a real name.
                        Text(
                            (if (USER_NAME.isEmpty()) stringResource(R.string.your_name) else USER_NAME)
                                .uppercase(Locale.ROOT),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = semiboldTextStyle(12.sp, colorResource(R.color.color_003540))
                        )
                        Spacer(Modifier.height(5.dp))
                        // City has no placeholder and no SHOW_DETAILS check, so an empty city
                        // still takes up a line.
                        Text(
                            CITY,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = regularTextStyle(12.sp, colorResource(R.color.color_003540))
                        )
                        // With SHOW_DETAILS set, empty fields are left out instead of showing a placeholder.
                        if (!SHOW_DETAILS || PROFESSION.isNotEmpty()) {
                            Spacer(Modifier.height(5.dp))
                            Text(
                                if (PROFESSION.isEmpty()) {
                                    stringResource(R.string.your_profession_will_be_here)
                                } else {
                                    PROFESSION
                                },
                                maxLines = 1,
                                style = regularTextStyle(12.sp, colorResource(R.color.color_003540))
                            )
                        }
                        // Same rule as for profession: with SHOW_DETAILS false and an empty
                        // number, the placeholder prompt shows; with SHOW_DETAILS true and an
                        // empty number, both the spacer and the line are skipped.
                        if (!SHOW_DETAILS || PHONE_NUMBER.isNotEmpty()) {
                            Spacer(Modifier.height(5.dp))
                            Text(
                                if (PHONE_NUMBER.isEmpty()) {
                                    stringResource(R.string.enter_your_phone_number)
                                } else {
                                    PHONE_NUMBER
                                },
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = regularTextStyle(12.sp, colorResource(R.color.color_003540))
                            )
                        }
                        // This weighted spacer and the one after the address split the leftover
                        // height equally, which centres the address vertically between the phone
                        // line and the footer.
                        Spacer(Modifier.weight(1f))
                        if (!SHOW_DETAILS || ADDRESS.isNotEmpty()) {
                            // minLines = 2 holds two lines of height even for a short address, and
                            // longer text is cut at three lines with no ellipsis set.
                            Text(
                                if (ADDRESS.isEmpty()) stringResource(R.string.your_address) else ADDRESS,
                                maxLines = 3,
                                minLines = 2,
                                style = regularTextStyle(12.sp, colorResource(R.color.color_003540), 1.4f)
                            )
                        }
                        Spacer(Modifier.weight(1f))
                    }
                    // The footer has a fixed 25dp height; its gradient background and the clip use
                    // the same shape, with only the bottom-end corner rounded.
                    Box(
                        modifier = Modifier
                            .height(25.dp)
                            .fillMaxWidth()
                            .background(
                                Brush.verticalGradient(listOf(Color(0xFF007289), Color(0xFF003540))),
                                RoundedCornerShape(bottomEnd = 8.dp)
                            )
                            .clip(RoundedCornerShape(bottomEnd = 8.dp))
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The footer sizes go through ScreenUtils.scaleSp and scaleDp, unlike
                            // the fixed sp and dp values used elsewhere on the card.
                            Text(
                                "Download your card from",
                                style = regularTextStyle(ScreenUtils.scaleSp(10), Color.White)
                            )
                            // The 4dp horizontal padding puts space between the logo and the two
                            // footer texts on either side of it.
                            AppImage(
                                R.drawable.app_logo,
                                Modifier
                                    .padding(horizontal = 4.dp)
                                    .size(ScreenUtils.scaleDp(12))
                            )
                            Text(
                                "Sample App",
                                style = regularTextStyle(ScreenUtils.scaleSp(10), Color.White)
                            )
                        }
                    }
                }
            }
        }
    }
}
