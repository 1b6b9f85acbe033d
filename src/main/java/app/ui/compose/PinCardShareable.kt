package app.ui.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.dto.ProfilePinModel
import app.share.AppConfigHelper
import app.ui.common.AppImage
import app.ui.common.avatar
import app.theme.typography
import app.theme.label10
import app.theme.label16
import app.theme.label18
import app.theme.label20
import app.vaccination.states.GsonHelper

/**
 * The name, image, location and pin come only from the constructor, and Content reads them while
 * composing. selectedPin is a plain var, so Compose does not observe it, and a new value shows
 * only when the view composes again.
 */
class PinCardShareable constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    val userName: String = "",
    val userImage: Any?,
    val userLocation: String?,
    var selectedPin: ProfilePinModel
) : AbstractComposeView(
    context, null, defStyleAttr
) {
    /**
     * AbstractComposeView calls this to supply the view's UI. Everything below is built from the
     * constructor values plus what it reads from preferences and app config during this
     * composition.
     */
    @Composable
    override fun Content() {
        // The preferences are read on every composition instead of being cached. If the
        // "user_object" entry is missing or empty, user stays null and the card takes the
        // anonymous layout.
        val prefs =
            ApplicationContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        val userJson = prefs.getString("user_object", "")
        val user = if (!userJson.isNullOrEmpty()) {
            // GsonHelper parses the stored JSON into a User, and only that object's isAnon flag is
            // used in this view.
            GsonHelper
                .fromJson(userJson, User::class.java)
        } else null

        // Only a user known to be non-anonymous shows their own avatar
        val isAnon = user?.isAnon != false

        // The card fills the available width and has a fixed height of 300dp, so the column below
        // has to fit its content within that height.
        val pinCardContainer = Modifier
            .fillMaxWidth()
            .height(300.dp)
        // The white 4dp border and the card's shape both use a 16dp corner radius, so the border
        // traces the card's rounded edge.
        Card(
            modifier = pinCardContainer.border(
                width = 4.dp,
                color = Color.White,
                shape = RoundedCornerShape(16.dp)
            ),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {
            // Children of this Box draw in order, each on top of the last: the background image,
            // the header image, the content column, then the branding.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.color_A40D14))
                    .padding(16.dp)
            ) {

                // This image fills the whole padded area and is cropped to cover it, over the
                // solid background colour.
                AppImage(
                    image = "https://media.app.example/input/1688719021977.webp",
                    contentDescription = "Shapes",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    crossfade = true
                )

                // The height comes from the width through the aspect ratio. For example, a width
                // of 328dp gives a header about 243dp tall (328 / 1.35).
                AppImage(
                    image = "https://media.app.example/input/1690633525645.webp",
                    contentDescription = "Card Header",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.35f),
                    contentScale = ContentScale.Crop,
                    crossfade = true
                )

                // With the weights 4 and 0.75 on the top and bottom spacers, the height left over
                // is split about 84% above the content and 16% below it. This pushes the avatar
                // block toward the lower part of the card.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(20.dp)
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.weight(4f))

                    Box(
                        modifier = Modifier.wrapContentWidth()
                    ) {
                        // With isAnon true, this large avatar shows the pin image. Otherwise it
                        // shows userImage. A corner radius of 115dp is more than half of 116dp, so
                        // the border is drawn as a full circle.
                        avatar(
                            modifier = Modifier
                                .border(
                                    width = 3.dp,
                                    color = Color.White,
                                    shape = RoundedCornerShape(115.dp)
                                ),
                            size = 116.dp,
                            imageUrl = if (isAnon) selectedPin.imageUrl else userImage,
                            name = userName,
                            contentDescription = "Avatar of user: $userName"
                        )

                        if (!isAnon)
                            // This badge appears only for a user whose stored flag is explicitly
                            // false. Aligned BottomEnd inside the wrap-content Box, it overlaps
                            // the lower-right edge of the large avatar.
                            avatar(
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .border(
                                        width = 3.dp,
                                        color = Color.White,
                                        shape = RoundedCornerShape(52.dp)
                                    ),
                                size = 52.dp,
                                imageUrl = selectedPin.imageUrl,
                                name = selectedPin.displayLabel,
                                contentDescription = "Logo of ${selectedPin.displayLabel}"
                            )
                    }

                    // Names longer than 40 characters are cut to 40 and get "..." added. A
                    // 45-character name becomes 43 characters, and a name of exactly 40 stays as
                    // it is.
                    Text(
                        text = if (userName.length > 40) userName.take(40) + "..." else userName,
                        modifier = Modifier.padding(top = 10.dp),
                        color = colorResource(R.color.white),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        style = typography.label20
                    )

                    // Copying the location into a local val lets the null check smart-cast it to
                    // String for the length and take calls.
                    val location = userLocation
                    if (!location.isNullOrEmpty()) {
                        Text(
                            text = if (location.length > 40) location.take(40) + "..." else location,
                            color = colorResource(R.color.color_D5D5D5),
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            style = typography.label10
                        )
                    }

                    // This gap stays 20dp whether or not a location line is shown.
                    Spacer(modifier = Modifier.height(20.dp))

                    // "I support"
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                    ) {
                        // The two dividers each have weight 1, so they share the Row's leftover
                        // width equally and keep the label centred.
                        Divider(
                            modifier = Modifier.weight(1f),
                            thickness = 1.dp,
                            color = colorResource(R.color.button_bg_color)
                        )

                        // This context is the view's own, because constructor parameters are not
                        // visible in member functions. If app config returns no pin selection
                        // text, or its iSupportText is null, the bundled string resource is used
                        // instead.
                        Text(
                            text = AppConfigHelper.getPinSelectionText(context)?.iSupportText
                                ?: stringResource(R.string.pin_share_i_support),
                            color = colorResource(R.color.white),
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            style = typography.label18
                        )

                        Divider(
                            modifier = Modifier.weight(1f),
                            thickness = 1.dp,
                            color = colorResource(R.color.button_bg_color)
                        )
                    }

                    // Pin details container
                    if (!selectedPin.displayLabel.isNullOrEmpty()) {
                        // The spacer and chip appear only when the pin has a non-empty
                        // displayLabel. Without one, the chip and its gap are left out entirely.
                        Spacer(
                            modifier = Modifier.height(20.dp)
                        )
                        // The white rounded background is applied before the padding, so the
                        // chip's colour covers the 16dp by 10dp inner spacing around the logo and
                        // text.
                        Row(
                            modifier = Modifier
                                .background(
                                    color = colorResource(R.color.white),
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This avatar uses the same pin image and label as the badge, here at
                            // 34dp inside the chip.
                            avatar(
                                modifier = Modifier,
                                size = 34.dp,
                                imageUrl = selectedPin.imageUrl,
                                name = selectedPin.displayLabel,
                                contentDescription = "Logo of ${selectedPin.displayLabel}"
                            )

                            // A fixed 10dp gap separates the chip's logo from its text.
                            Spacer(modifier = Modifier.width(10.dp))

                            // Because softWrap is false, the label stays on one line and is cut
                            // off with an ellipsis, even though maxLines allows two.
                            Text(
                                text = selectedPin.displayLabel ?: "",
                                color = colorResource(R.color.color_800006),
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 2,
                                style = typography.label16
                            )
                        }
                    }

                    // This smaller bottom weight balances the 4f spacer above and leaves some room
                    // under the content before the card's edge.
                    Spacer(modifier = Modifier.weight(.75f))
                }

                // App branding
                PinBranding(
                    imageColor = colorResource(R.color.color_A40D14),
                    modifier = Modifier.offset(x = 20.dp, y = 20.dp)
                )
            }
        }
    }
}
