/*
 * Draws a horizontal strip of profile tabs from a config and sends each tap either to deep-link
 * handling or to a tab-change update in CommonViewModel. ProfileTabsCardUi turns each tab entry
 * into a TabItem. Its click handler changes the isSelected flags directly on the config's tab
 * objects. TabItem only draws one pill: a blue gradient, a white border and semi-bold white text
 * when selected, and a white fill with grey medium text otherwise.
 */
package app.ui.common

import app.theme.label12
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.permission.DeepLinkHandler
import app.theme.typography
import com.android.zero.R
import com.android.zero.customview.data.ProfileTabsDataConfig
import com.android.zero.viewmodels.CommonViewModel

@Composable
fun ProfileTabsCardUi(profileTabsDataConfig: ProfileTabsDataConfig) {
    val data = profileTabsDataConfig.tabs
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 2.dp, top = 2.dp, end = 2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 12.dp)
        ) {
            // A null tab list produces no items. A null entry still gets an item, with an empty
            // name and the unselected look.
            data?.forEach { tab ->
                item {
                    val name = tab?.name.orEmpty()
                    TabItem(
                        text = name,
                        selected = tab?.isSelected == true,
                        modifier = Modifier.weight(1f),
                        onClick = {
                            if (tab?.isDeeplink() == true) {
                                // Deep-link taps leave every isSelected flag as it was.
                                DeepLinkHandler.handleDeepLink(url = tab.url)
                            } else {
                                // Sends the config's userId paired with the tapped tab's url. For
                                // a null entry the url in the pair is null.
                                CommonViewModel.updateTabChange(
                                    Pair(
                                        profileTabsDataConfig.userId, tab?.url
                                    )
                                )
                                // Every selected flag is cleared before the tapped tab is set, so
                                // only the tapped tab ends up selected. For example, tapping tab 2
                                // while tab 0 is selected leaves only tab 2 set.
                                profileTabsDataConfig.tabs.forEach {
                                    if (it?.isSelected == true) {
                                        it.isSelected = false
                                    }
                                }
                                tab?.isSelected = true
                            }
                        })
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
fun TabItem(text: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Modifiers apply from the outside in, so the outer 4dp horizontal padding sits outside the
    // clickable area, while everything after clickable lies inside it. The remembered interaction
    // source stays the same across recompositions, and a null indication removes the press ripple.
    Box(
        modifier = modifier
            .padding(horizontal = 4.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(1.dp)
            .shadow(1.dp, RoundedCornerShape(12.dp))
            .border(1.dp, if (selected) Color.White else Color.Transparent, RoundedCornerShape(12.dp))
            .background(
                brush = if (selected) Brush.horizontalGradient(
                    colors = listOf(
                        colorResource(R.color.color_499EC4),
                        colorResource(R.color.color_1C83B1)
                    )
                )
                else Brush.horizontalGradient(colors = listOf(Color.White, Color.White)),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 15.dp, vertical = 10.dp)
    ) {
        // Text colour and weight switch together with the pill's selected state.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = if (selected) Color.White else colorResource(R.color.icon_color_717171),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
            style = typography.label12
        )
    }
}
