package app.ui.compose

import androidx.ads.identifier.a_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.share.AppConfigHelper
import app.share.CommonUtils
import app.share.EventTracker
import app.share.ShareArguments
import app.share.ShareUtil
import app.theme.AppTypography
import app.theme.label12
import app.theme.label8
import app.ui.common.RemoteImage

import com.android.zero.R
import com.android.zero.customview.data.InviteCategory

@Composable
fun AnimatedGiftBox(onClick: () -> Unit = {}) {
    // Starts at -15 and targets 15 with Reverse repeat, so the icon swings between -15 and 15
    // degrees: 500 ms each way, 1000 ms per full swing.
    val rotation = remember { Animatable(-15f) }

    // Keyed on Unit, so this starts once when the box enters composition. The infinite animateTo
    // never returns and is cancelled only when the box leaves.
    LaunchedEffect(Unit) {
        rotation.animateTo(
            targetValue = 15f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 500, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            )
        )
    }

    // The shadow clips to CircleShape by default, which keeps the white background circular.
    Box(
        modifier = Modifier
            .size(35.dp)
            .shadow(1.dp,shape = CircleShape)
            .background(Color.White)
            .clickableWithDebounce { onClick.invoke()}
    ) {
        // Reading rotation.value here recomposes the image on every animation frame.
        Image(
            painter = painterResource(id = R.drawable.gift_icon),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center)
                .rotate(rotation.value).fillMaxSize(),
            contentScale = ContentScale.Fit
        )

    }
}

@Composable
fun InviteCategoryItem(inviteCategory: InviteCategory){
    val context = LocalContext.current
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally){
        // This wrapper lets the count badge overlap the circle's top-end corner.
        Box {
            Box(modifier = Modifier
                .size(45.dp)
                .shadow(2.dp, shape = CircleShape)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            colorResource(R.color.primary_orange_600),
                            colorResource(R.color.color_FF7144),
                        )
                    ),
                    shape = CircleShape
                )
                .clickableWithDebounce{
                    // The event is logged before sharing, on every debounced tap. A null category
                    // name is logged as the text "null".
                    EventTracker.logger.logEvent("user_strength_card", inviteCategory.categoryName.toString(), false)

                    // The category's own text takes priority over the app config text. Both can be
                    // absent, leaving shareText null.
                    val shareText = inviteCategory.shareText ?: AppConfigHelper.appConfig?.shareTextData?.appText
                    // A category with a deep link shares through a short link. Without one, the
                    // text goes straight to WhatsApp.
                    inviteCategory.deepLink?.let{ deepLink->
                        ShareUtil.createShortLink(context,
                            deepLink = deepLink,
                            showDialog = false,
                            action = object : ShareLinkToWhatsAppAction(shareText,context){

                            })
                    } ?: run {
                        ShareUtil.shareWithArguments(context,
                            ShareArguments(
                                a_2.a(shareText, "\n "),
                                null,
                                shareTarget = CommonUtils.ShareTarget.WHATSAPP
                            )
                        )
                    }
                }
                .border(2.dp, Color.White, CircleShape)){
                // A null or empty icon shows a "+" placeholder instead of a remote image.
                if(inviteCategory.categoryIcon.isNullOrEmpty()) {
                    Text(
                        color = colorResource(R.color.white),
                        text = " + ",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .align(Alignment.Center),
                        textAlign = TextAlign.Center,
                    )
                }
                else{
                    RemoteImage(
                        model = inviteCategory.categoryIcon,
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxSize(),
                    )
                }
            }
            // The 18dp badge shows invitedFriends as-is, so larger counts must fit that circle.
            Text(
                color = colorResource(R.color.black),
                text = inviteCategory.invitedFriends.toString(),
                fontWeight = FontWeight.SemiBold,
                style = AppTypography.label12,
                modifier = Modifier
                    .size(18.dp)
                    .align(Alignment.TopEnd)
                    .shadow(1.dp,shape = CircleShape)
                    .background(Color.White,shape = CircleShape),
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            color = colorResource(R.color.icon_color_717171),
            text = inviteCategory.categoryName.toString(),
            fontWeight = FontWeight.Medium,
            style = AppTypography.label8,
            textAlign = TextAlign.Center
        )
    }
}
