/*
 * Renders one lazy-list item for the boost screen. It draws a gradient headline and a grey
 * description, then five redirect rows in this order: WhatsApp, profile, website, YouTube and
 * Facebook. Every row receives the same pinState and its own SocialLinkType. The profile, website,
 * YouTube and Facebook rows mark their input visible only when platformState.value equals their
 * type. Each submit handler is an action object built over the same two states; four of them are
 * remembered, while the WhatsApp one is built again on every recomposition.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.typography
import app.theme.label12
import com.android.zero.R

/**
 * Holds no state of its own: the pin text, the selected platform and the Context belong to the
 * caller and are only read here or handed on to the row handlers. Implementing Function1 over
 * LazyItemScope lets an instance stand in for an item-content function.
 */
class BoostContentItem(
    private val pinState: MutableState<String>,
    private val platformState: MutableState<SocialLinkType>,
    private val context: Context
) :
    Function1<LazyItemScope, Unit> {
    /**
     * The LazyItemScope argument is never used, so the layout is the same in whatever item it is
     * drawn.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The brush paints the text with a left-to-right gradient from the first color
            // resource to the second. fontWeight and fontFamily are passed as separate Text
            // arguments on top of the 20sp style.
            Text(
                text = stringResource(R.string.add_button),
                style = TextStyle(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            colorResource(R.color.color_CC1742),
                            colorResource(R.color.color_DB3505)
                        )
                    ), fontSize = 20.sp
                ),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.poppins_bold))
            )

            Text(
                text = stringResource(R.string.redirect_desc),
                color = colorResource(R.color.color_767676),
                fontWeight = FontWeight.Medium,
                style = typography.label12
            )

            // For the WhatsApp row, visibility comes from BoostFragmentUi.getCurrentPlatform
            // rather than from platformState.value, which the rows below read directly.
            // LoadPhoneNumberAction is not wrapped in remember, so a new instance is made on each
            // recomposition. The hint is a fixed literal, not a string resource.
            BoostFragmentUi.RedirectButtonItem(
                whatsApp = labelText(16f, Modifier, R.string.whatsapp_button),
                description = stringResource(R.string.whatsapp_msg_desc),
                icon = R.drawable.ic_whatsapp,
                buttonTitle = stringResource(R.string.send_message),
                backgroundColor = R.color.color_20851C,
                isInputVisible = BoostFragmentUi.getCurrentPlatform(platformState) == SocialLinkType.WHATSAPP,
                placeholderText = stringResource(R.string.enter_whatsapp_number),
                hint = "Ex. 1234567890",
                pinState,
                SocialLinkType.WHATSAPP,
                LoadPhoneNumberAction(pinState, context, platformState)
            )

            // The profile row passes null for both placeholder and hint, which makes it the only
            // row without prompt text for an input.
            BoostFragmentUi.RedirectButtonItem(
                whatsApp = labelText(16f, Modifier, R.string.profile),
                description = stringResource(R.string.shuru_profile_desc),
                icon = R.drawable.ic_logo_rounded_silhouette,
                buttonTitle = stringResource(R.string.visit_profile),
                backgroundColor = R.color.app_primary_color,
                isInputVisible = platformState.value == SocialLinkType.PROFILE,
                placeholderText = null,
                hint = null,
                pinState,
                SocialLinkType.PROFILE,
                onSubmitClick = remember(pinState, platformState) {
                    // remember, keyed on both state objects, keeps this handler instance across
                    // recompositions. A new one is built only when a different MutableState object
                    // is passed in, not when the states' values change.
                    ResetProfileInput(pinState, platformState)
                }
            )

            BoostFragmentUi.RedirectButtonItem(
                whatsApp = labelText(16f, Modifier, R.string.my_website),
                description = stringResource(R.string.website_desc),
                icon = R.drawable.website_icon,
                buttonTitle = stringResource(R.string.visit_website),
                backgroundColor = R.color.color_F27418,
                isInputVisible = platformState.value == SocialLinkType.WEBSITE,
                placeholderText = stringResource(R.string.enter_website_url),
                hint = "Ex. https://brand.example",
                pinState,
                SocialLinkType.WEBSITE,
                onSubmitClick = remember(pinState, platformState) {
                    // Uses the same keyed remember as the profile row, with a website-specific
                    // reset handler.
                    ResetWebsiteInput(pinState, platformState)
                }
            )

            BoostFragmentUi.RedirectButtonItem(
                whatsApp = labelText(16f, Modifier, R.string.youtube),
                description = stringResource(R.string.youtube_desc),
                icon = R.drawable.youtube_icon,
                buttonTitle = stringResource(R.string.youtube_channel),
                backgroundColor = R.color.color_FF0000,
                isInputVisible = platformState.value == SocialLinkType.YOUTUBE,
                placeholderText = stringResource(R.string.enter_youtube_channel),
                hint = "Ex. youtube.com/channel/brandapp",
                pinState,
                SocialLinkType.YOUTUBE,
                onSubmitClick = remember(pinState, platformState) {
                    // The YouTube row uses ResetShareStateAction, remembered on the same two keys.
                    ResetShareStateAction(pinState, platformState)
                }
            )

            BoostFragmentUi.RedirectButtonItem(
                whatsApp = labelText(16f, Modifier, R.string.facebook),
                description = stringResource(R.string.facebook_desc),
                icon = R.drawable.ic_facebook_24,
                buttonTitle = stringResource(R.string.facebook),
                backgroundColor = R.color.color_1877F2,
                isInputVisible = platformState.value == SocialLinkType.FACEBOOK,
                placeholderText = stringResource(R.string.enter_facebook_page),
                hint = "Ex. facebook.com/brandapp",
                pinState,
                SocialLinkType.FACEBOOK,
                onSubmitClick = remember(pinState, platformState) {
                    // The Facebook handler, ResetFormAction, is remembered the same way.
                    ResetFormAction(pinState, platformState)
                }
            )
        }
    }
}
