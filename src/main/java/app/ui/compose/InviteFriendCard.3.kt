package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.android.zero.R
import com.android.zero.customview.data.LeaderBoard
import com.android.zero.viewmodels.InviteFriendViewModel
import app.theme.AppTypography
import app.ui.common.NetworkImage
import app.permission.DeepLinkHandler

@Composable
fun showLeaderBoard(leaderBoard: LeaderBoard, viewModel: InviteFriendViewModel) {

    Column(
        Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        colorResource(R.color.white),
                        colorResource(R.color.color_97E3F8).copy(alpha = 0.7f)
                    )
                )
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(16.dp))

        val currentIndex = remember { mutableStateOf(0) }
        val showDropDown = remember { mutableStateOf(false) }
        val filters = leaderBoard.filters
        // Reading the state here recomposes the card whenever the view model publishes a new list.
        val usersList = viewModel.leaderBoardList.collectAsState().value

        // Runs once when the card enters composition. The index of the last filter marked selected
        // wins, and if none is marked or filters is null the index stays 0.
        LaunchedEffect(Unit) {
            filters?.forEachIndexed { index, timeSearchFilter ->
                if (timeSearchFilter.selected == true) {
                    currentIndex.value = index
                }
            }
        }

        val showBottomsheet = remember { mutableStateOf(false) }

        // Keyed on the index, so it also runs on first composition and after the initial selection
        // above. showBottomsheet stays false until a menu entry is tapped, so those runs load
        // nothing. Picking the filter that is already current leaves the key unchanged, so nothing
        // reloads.
        LaunchedEffect(currentIndex.value) {
            if (showBottomsheet.value) {
                filters?.get(currentIndex.value)?.url?.let { viewModel.loadLeaderBoarFromFilter(it) }
            }
        }

        Box(
            modifier = Modifier
                .padding(horizontal = 50.dp)
                .fillMaxWidth()
                .height(0.3.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(colorResource(R.color.white), colorResource(R.color.app_primary_color), colorResource(R.color.white)),
                    )
                )
        )

        Spacer(Modifier.height(16.dp))

        // Box stacks its children, so the title, the filter chip at the top end and the
        // leaderboard column all start at the same top edge.
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "${leaderBoard.title ?: "Top Inviters of your city"}",
                modifier = Modifier.align(Alignment.TopCenter),
                color = colorResource(R.color.color_003540),
                fontWeight = FontWeight.Bold,
                style = AppTypography.getLabel16(AppTypography.typography)
            )

            // A click counts only if at least 1000 ms have passed since the last accepted one. For
            // example, accepted at 5000 ms, a click at 5600 is ignored and one at 6000 is
            // accepted, because 6000 - 5000 is not below 1000.
            var lastClickTime = 0L

            Row(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.TopEnd)
                    .border(
                        1.dp,
                        colorResource(R.color.color_003540),
                        RoundedCornerShape(5.dp)
                    )
                    .clip(RoundedCornerShape(5.dp))
                    .clickable {
                        val now = System.currentTimeMillis()
                        val minimumInterval = 1000L
                        if (now - lastClickTime < minimumInterval) {
                            return@clickable
                        }
                        lastClickTime = now

                        showDropDown.value = true
                    }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {


                // Each entry is followed by a thin divider. A tap selects that filter, enables
                // loading and closes the menu.
                DropdownMenu(expanded = showDropDown.value,
                    onDismissRequest = { showDropDown.value = false }) {
                    filters?.forEachIndexed { index, timeSearchFilter ->
                        Text(text = timeSearchFilter.displayName ?: "",
                            modifier = Modifier
                                .padding(4.dp)
                                .clickable {
                                    // Set before the index changes so the effect keyed on
                                    // currentIndex sees true when it runs.
                                    showBottomsheet.value = true
                                    currentIndex.value = index
                                    showDropDown.value = false
                                },
                            color = colorResource(R.color.color_003540),
                            fontWeight = FontWeight.Medium,
                            style = AppTypography.getLabel12(AppTypography.typography)
                        )


                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(0.3.dp)
                            .background(colorResource(R.color.color_003540))) {}
                    }
                }


                Text(
                    text = filters?.getOrNull(currentIndex.value)?.displayName.toString(),
                    color = colorResource(R.color.color_003540),
                    fontWeight = FontWeight.Medium,
                    style = AppTypography.getLabel8(AppTypography.typography)
                )

                Spacer(modifier = Modifier.width(4.dp))

                Icon(
                    painter = painterResource(id = R.drawable.ic_down_arro),
                    contentDescription = "",
                    modifier = Modifier
                        .size(8.dp),
                    tint = colorResource(R.color.color_003540).copy(0.75f)
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center
            ) {
                // Pushes the leaderboard row below the title and filter chip, which share the
                // Box's top edge.
                Spacer(Modifier.height(32.dp))
                LazyRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
                    // The first entry is added only when there are at least two users, so it sits
                    // before the top user in the row.
                    if ((usersList?.size ?: 0) > 1) {
                        item {
                            LeaderBoardItemContent(usersList)
                        }
                    }
                    if ((usersList?.size ?: 0) > 0) {
                        item { LeaderBoardTopUserItem(usersList) }
                    }

                    // User entries are added only when there are more than two users, after the
                    // first two placements.
                    if ((usersList?.size ?: 0) > 2) {
                        items(usersList?.size ?: 0) { index -> LeaderBoardUserItem(usersList) }
                    }
                }
            }
        }

        Spacer(Modifier.height(16.dp))

        // Same 1000 ms click gap as the filter chip, applied to opening the FAQ deep link.
        var lastClickTime = 0L
        Row(modifier = Modifier.clickable {
            val now = System.currentTimeMillis()
            val minimumInterval = 1000L
            if (now - lastClickTime < minimumInterval) {
                return@clickable
            }
            lastClickTime = now

            DeepLinkHandler.handleDeepLink(leaderBoard.faqDeepLink)
        }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {

            NetworkImage("https://media.example/input/1712667564630.png", modifier = Modifier.size(12.dp))
            Spacer(Modifier.width(4.dp))
            Text(
                text = leaderBoard.faqCta ?: "see how to join this merit list",
                color = colorResource(R.color.color_F23803),
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline,
                style = AppTypography.getLabel10(AppTypography.typography)
            )
        }

        Spacer(Modifier.height(16.dp))

    }

}
