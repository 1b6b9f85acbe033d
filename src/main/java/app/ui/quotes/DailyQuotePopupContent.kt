/*
 * Builds the daily-quote popup card: a close button that overlaps the card's top-right corner, an
 * embedded DailyQuotePopupComposeView, a description line and two buttons. The embedded view is
 * created inside AndroidView's factory and stored in popupState. The share button receives that
 * same MutableState through PopupClickAction, so the share path can reach the view built here. The
 * second button hands the quote and onQuoteTextSelected to ExploreQuoteAction. onDismissRequest is
 * wired only to the close icon.
 */
package app.ui.quotes

import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import app.share.CommonUtils.ShareTarget
import app.share.clickableWithoutIndicator
import app.theme.buttonColor2
import app.theme.buttonSize
import app.theme.typography
import app.theme.label12
import app.theme.Dimens
import app.ui.common.AppImage
import app.ui.common.ShuruPrimaryButton
import com.android.zero.R
import com.android.zero.feed.data.models.dto.QuoteModel
import com.android.zero.viewmodels.DailyQuotePopupViewModel

@Composable
fun AnimatedVisibilityScope.DailyQuotePopupContent(
    onDismissRequest: () -> Unit,
    viewModel: DailyQuotePopupViewModel,
    popupState: MutableState<DailyQuotePopupComposeView?>,
    onAnimatedDismiss: (onComplete: () -> Unit) -> Unit,
    showPopup: Boolean,
    onShareView: (view: View, works: Boolean, target: ShareTarget) -> Unit,
    onViewCreated: (view: View) -> Unit,
    context: Context,
    quote: QuoteModel?,
    onQuoteTextSelected: (String) -> Unit
) {
    val dimens = Dimens
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The offset moves the icon up by its own size (q) and right by f, so it sits outside the
        // card's top-right edge; zIndex 2 keeps it drawn above the card at zIndex 1.
        Box(
            modifier = Modifier
                .size(dimens.q)
                .align(Alignment.TopEnd)
                .zIndex(2f)
                .offset(x = dimens.f, y = -(dimens.q))
                .clickableWithoutIndicator(onDismissRequest),
            contentAlignment = Alignment.Center
        ) {
            AppImage(
                R.drawable.ic_close_circle_24, modifier = Modifier.size(dimens.m),
                contentDescription = "Close Button"
            )
        }
        // shadow with clip=true comes before background, so the white fill is clipped to the
        // rounded shape; padding follows, so the inset lies inside the white area.
        Column(
            modifier = Modifier
                // empty handler keeps taps on the card from reaching what lies beneath
                .clickableWithoutIndicator { }
                .fillMaxWidth()
                .shadow(
                    elevation = dimens.d,
                    shape = RoundedCornerShape(dimens.f),
                    clip = true
                )
                .background(Color.White)
                .padding(dimens.h)
                .zIndex(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Clips the embedded view to rounded corners of radius e, separate from the card's own
            // radius f.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = dimens.d,
                        shape = RoundedCornerShape(dimens.e),
                        clip = true
                    )
            ) {
                AndroidView(
                    modifier = Modifier.fillMaxWidth(),
                    factory = {
                        DailyQuotePopupComposeView(it, viewModel = viewModel).apply {
                            // Assigned in the factory, so popupState points at this instance only
                            // once the view has been created; with no update block, a later
                            // viewModel is not pushed into the existing view.
                            popupState.value = this
                        }
                    },
                )
            }
            Spacer(modifier = Modifier.height(dimens.o))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.share_daily_status_desc),
                style = typography.label12,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(R.color.color_767676),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(dimens.m))
            // Gets the popupState holder itself rather than its current value, so it is not tied
            // to what the state held at composition time.
            ShuruPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = PopupClickAction(onAnimatedDismiss, showPopup, onShareView, popupState, onViewCreated, context),
                color = colorResource(R.color.color_64B161),
            ) {
                Text(
                    text = stringResource(R.string.share_status),
                    color = Color.White,
                    fontSize = buttonSize
                )
            }
            Spacer(modifier = Modifier.height(dimens.d))
            // A transparent fill with buttonColor2 text marks this as the secondary action;
            // ExploreQuoteAction checks connectivity before it uses the quote.
            ShuruPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = ExploreQuoteAction(quote, onQuoteTextSelected, context),
                color = colorResource(R.color.transparent),
            ) {
                Text(
                    text = stringResource(R.string.view_more),
                    color = buttonColor2,
                    fontSize = buttonSize
                )
            }
        }
    }
}
