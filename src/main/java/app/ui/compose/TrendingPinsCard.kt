/*
 * Renders the trending pins card. TrendingPinsCard collects the view model's tab list as state,
 * holds the selected tab id, and hands both to TrendingPinsLayout with a callback that rewrites
 * that id. The layout draws a title, a horizontally scrollable row of tab chips, a ranked list of
 * the selected tab's pins and a view-more button. Tapping a chip changes the selection, which
 * recomposes the list with that tab's pins. Tapping a pin logs an event and opens its details
 * fragment, and the button hands off to OpenPinListAction.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import app.share.EventTracker
import app.share.openFragment
import app.base.BaseActivity
import com.android.zero.common.ApplicationContext
import app.theme.typography
import app.theme.label10
import app.theme.label12
import app.theme.label18
import app.theme.label20
import app.theme.label8
import app.ui.common.ShuruPrimaryButton
import app.ui.common.avatar
import com.android.zero.R
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.feed.data.models.dto.TrendingPinsModel
import com.android.zero.viewmodels.TrendingPinsCardViewModel
import pins.PinDetailsFragment

@Composable
fun TrendingPinsCard(tabsParam: TrendingPinsCardViewModel) {
    // collectAsState makes each new tab list from the view model recompose this card, and tabs is
    // a delegated read of the same state.
    val detailsState = tabsParam.details.collectAsState()
    val tabs by detailsState
    // Selection resets to the first tab whenever the tab list changes
    var selectedTabId by remember(tabs) {
        // With an empty list the id falls back to an empty string, so no chip is highlighted and
        // no pin rows are drawn until a non-empty list arrives.
        mutableStateOf(detailsState.value.firstOrNull()?.tabId ?: "")
    }
    TrendingPinsLayout(
        tabs = detailsState.value,
        currentTabId = selectedTabId,
        onTabSelected = { tabId -> selectedTabId = tabId },
    )
}

/**
 * Both the highlighted chip and the listed pins come from comparing each tab's tabId with
 * currentTabId, so this function keeps no state of its own.
 */
@Composable
fun TrendingPinsLayout(
    tabs: List<TrendingPinsModel>,
    currentTabId: String,
    onTabSelected: (String) -> Unit,
) {
    // Modifier order matters here. The outer white background and padding form a 16dp white
    // margin, the shadow and second background apply inside that margin, and paint stretches the
    // remote image over the inner bounds on top of the inner background.
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(16.dp)
            .shadow(4.dp, shape = RoundedCornerShape(10.dp))
            .fillMaxWidth()
            .background(Color.White)
            .paint(
                rememberAsyncImagePainter("https://media.cdn.example/input/1704881329958.webp"),
                contentScale = ContentScale.FillBounds
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.trending_pins_card_title),
            fontWeight = FontWeight.SemiBold,
            color = colorResource(R.color.color_130239),
            style = typography.label18,
            modifier = Modifier.padding(top = 16.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Remembering the scroll state keeps the tab row's offset across recompositions such as
        // tab switches.
        val scrollState = rememberScrollState()

        // Tabs Section
        Row(
            modifier = Modifier
                .horizontalScroll(scrollState)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A chip counts as selected when its tabId equals currentTabId, so tabs that share an
            // id would all highlight together.
            tabs.forEachIndexed { index, detail ->
                val selected = detail.tabId == currentTabId

                // Separators are drawn only before the second and later chips, so n tabs get n-1
                // dividers. For example, three tabs give two dividers, each with 16dp of space on
                // both sides.
                if (index != 0) {
                    Spacer(modifier = Modifier.width(16.dp))

                    Divider(
                        modifier = Modifier
                            .width(1.dp)
                            .height(24.dp)
                            .background(colorResource(R.color.color_BBBBBB))
                    )

                    Spacer(modifier = Modifier.width(16.dp))
                }
                // Each chip remembers its own interaction source at its position in the loop, so a
                // press ripples on that chip alone.
                val interactionSource = remember { MutableInteractionSource() }
                // clickable comes before border, background and padding, so the tap target covers
                // the whole padded chip. The bounded ripple with a large radius is clipped to the
                // chip and fills it.
                Text(
                    text = detail.tabName ?: "",
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(
                                radius = 1000.dp,
                                color = Color.LightGray,
                                bounded = true
                            )
                        ) {
                            onTabSelected(detail.tabId)
                        }
                        .border(
                            1.dp,
                            if (selected)
                                colorResource(R.color.color_130239)
                            else
                                colorResource(R.color.color_nav_inactive),
                            RoundedCornerShape(8.dp)
                        )
                        .background(
                            color = if (selected)
                                colorResource(R.color.color_130239)
                            else
                                Color.Transparent,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 18.dp, vertical = 4.dp),
                    color = if (selected)
                        Color.White
                    else
                        colorResource(R.color.color_nav_inactive),
                    fontWeight = FontWeight.Medium,
                    style = typography.label12
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Only the pins of the first tab with a matching id are listed. If no tab matches or
            // its pins are null, this column stays empty while the header and button still render.
            tabs.firstOrNull { it.tabId == currentTabId }?.pins?.forEachIndexed { index, item: ProfilePinModel ->
                val interactionSource = remember { MutableInteractionSource() }
                // clip comes before clickable so the ripple stays inside the rectangular row, and
                // clickable comes before padding so the padded area is tappable too.
                Row(
                    modifier = Modifier
                        .clip(RectangleShape)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(color = Color.LightGray)
                        ) {
                            // The visit event is logged before navigation, with this card given as
                            // the source.
                            EventTracker.trackEventWithData("pin_page_visit", "{ \"source\": \"trending_pins_card\" }", false)
                            // The cast requires the current activity context to be a BaseActivity.
                            // Its fragment manager then adds the details fragment over
                            // android.R.id.content and puts it on the back stack.
                            val activityContext = ApplicationContext.activityContext as BaseActivity

                            activityContext.supportFragmentManager.openFragment(
                                baseFragment = PinDetailsFragment.newInstanceFromPinId(item.id, null),
                                containerId = android.R.id.content,
                                addToBackStack = true
                            )
                        }
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Ranks start at one. Index 0 shows "1." in the highlight color and index 1
                    // shows "2." in grey. The fixed 22dp width with end alignment lines up ranks
                    // that have different digit counts.
                    Text(
                        text = "${index + 1}.",
                        fontWeight = FontWeight.Bold,
                        color = if (index == 0)
                            colorResource(R.color.color_F6CD6A)
                        else
                            colorResource(R.color.color_BABABA),
                        textAlign = TextAlign.End,
                        modifier = Modifier.width(22.dp),
                        style = typography.label20,
                    )

                    // The avatar gets both the image URL and the display label, plus a 1dp
                    // circular border in the orange accent color.
                    avatar(
                        modifier = Modifier
                            .border(
                                1.dp,
                                colorResource(R.color.primary_orange_600),
                                shape = CircleShape
                            ),
                        imageUrl = item.imageUrl,
                        name = item.displayLabel,
                        size = 46.dp
                    )

                    // weight(1f) gives the text column whatever width the rank and avatar leave,
                    // so a long label ellipsizes on one line instead of widening the row.
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = item.displayLabel ?: "",
                            fontWeight = FontWeight.SemiBold,
                            color = colorResource(R.color.black),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = typography.label12,
                        )
                        // The usage line, tag included, appears only when count is non-null, so a
                        // pin with a tag but no count shows neither.
                        item.count?.let { count ->
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {

                                // The isNullOrEmpty check guards the later !!, so the tag chip is
                                // drawn only for a non-empty tag.
                                if (!item.tag.isNullOrEmpty()) {
                                    Text(
                                        text = item.tag!!,
                                        fontWeight = FontWeight.Medium,
                                        color = Color.Black,
                                        modifier = Modifier
                                            .background(
                                                Color(0xFFC9E8F6),
                                                shape = RoundedCornerShape(4.dp)
                                            )
                                            .padding(horizontal = 8.dp, vertical = 2.dp),
                                        style = typography.label8,
                                    )
                                }

                                // Only counts above 1 take the plural string, while 1, 0 and
                                // negative counts take the singular. For example, count 2 picks
                                // plural and count 1 picks singular, with the count passed as text
                                // in both cases.
                                Text(
                                    text = if (count > 1)
                                        stringResource(R.string.pin_used_by_plural, item.count.toString())
                                    else
                                        stringResource(R.string.pin_used_by_singular, item.count.toString()),
                                    modifier = Modifier.padding(top = 0.dp),
                                    color = colorResource(R.color.grey_9595),
                                    style = typography.label10,
                                )
                            }
                        }
                    }

                }
            }
        }

        // The button sits in a padded, full-width box below the list, whichever tab is selected.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // OpenPinListAction is an object implementing () -> Unit, so it can be passed directly
            // as the click handler.
            ShuruPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.primary_orange_600),
                onClick = OpenPinListAction
            ) {
                Text(text = stringResource(R.string.txt_view_more))
            }
        }
    }
}
