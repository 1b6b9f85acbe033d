/*
 * Renders an election-results card in Compose around a classic Android view,
 * ElectionResultDownloadable, that shows the main result. ElectionCard owns the shared state: the
 * current data, a refreshing flag and a holder for the created view, which the AndroidView factory
 * fills in. CtaStrip reads that holder to share the rendered view, and the refresh button passes
 * all three states to ElectionRefreshCoroutine. The Left, TopRight and BottomRight composables
 * each lay out one Child's label and its ElectionResult rows in a different visual style. Two
 * click handlers drop taps that come less than one second after the last accepted one.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.android.zero.R
import com.android.zero.common.models.CTA
import com.android.zero.common.models.Child
import com.android.zero.common.models.ElectionResult
import com.android.zero.common.models.ElectionResultData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import app.share.CommonUtils
import app.share.shareViewWithPermission
import app.share.getInitials
import app.share.EventTracker
import app.comment.ElectionResultDownloadable
import app.ui.common.avatar
import app.ui.common.AppImage
import app.theme.typography
import app.theme.label8
import app.theme.label9
import app.theme.label12
import app.theme.label14
import app.theme.label16
import app.theme.label18
import app.theme.label28
import app.permission.DeepLinkHandler

/**
 * Shows one Child as a white bold label over a row of equal-width result tiles; nothing is drawn
 * in the row when result is null.
 */
@Composable
fun BottomRightChild(child: Child) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(Modifier.height(8.dp))

        // Using regular Text for title
        Text(
            text = child.label ?: "",
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = typography.label12
        )

        Spacer(Modifier.height(4.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            child.result?.forEach {
                // Weight 1f splits the row width evenly among the results; a 6dp spacer follows
                // every tile, including the last, so the row always ends with a 6dp gap.
                Box(modifier = Modifier.weight(1f)) {
                    BottomRightChildResult(it)
                }
                Spacer(Modifier.width(6.dp))
            }
        }
    }
}

/**
 * Draws one result as a rounded white tile with title, count and subtitle stacked and centred; a
 * null count shows as "0" and a null title or subtitle shows as empty text.
 */
@Composable
fun BottomRightChildResult(electionResult: ElectionResult) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(vertical = 6.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Result title
        Text(
            text = electionResult.title ?: "",
            color = colorResource(R.color.color_DB3505),
            fontWeight = FontWeight.Bold,
            style = typography.label12
        )
        Spacer(Modifier.height(4.dp))

        // Count
        Text(
            text = (electionResult.count ?: 0).toString(),
            color = colorResource(R.color.black),
            fontWeight = FontWeight.Bold,
            style = typography.label28
        )
        Spacer(Modifier.height(4.dp))

        // Subtitle
        Text(
            text = electionResult.subtitle ?: "",
            color = colorResource(R.color.color_nav_inactive),
            fontWeight = FontWeight.Bold,
            style = typography.label9
        )
    }
}

/**
 * Lays out one green pill button per CTA in a row; a null list draws an empty padded row. A button
 * with a non-empty deeplink opens it, and otherwise shares the card view held in view, targeting
 * WhatsApp.
 */
@Composable
fun CtaStrip(list: List<CTA>?, view: MutableState<ElectionResultDownloadable?>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        list?.forEachIndexed { index, cta ->
            // Clicks within one second of the previous one are ignored
            var lastClickTime by remember { mutableStateOf(0L) }
            Row(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        color = colorResource(R.color.color_64B102),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clip(RoundedCornerShape(12.dp))
                    .clickable {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastClickTime < 1000) return@clickable
                        lastClickTime = currentTime
                        // The tap is logged with the button's position in the list, not its label,
                        // so reordering the CTAs changes what is recorded.
                        EventTracker.trackEventWithData("election_card", index.toString(), false)
                        if (!cta.deeplink.isNullOrEmpty()) {
                            DeepLinkHandler.handleDeepLink(cta.deeplink)
                        } else {
                            // Sharing needs the view that ElectionCard's factory stored; until
                            // AndroidView has created it, view.value is null and a share tap does
                            // nothing, although it has still been logged.
                            view.value?.let {
                                shareViewWithPermission(
                                    it,
                                    cta.shareText ?: "",
                                    CommonUtils.ShareTarget.WHATSAPP
                                )
                            }
                        }
                    }
                    .padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = cta.label ?: stringResource(R.string.share),
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = typography.label16
                )

                Spacer(Modifier.width(4.dp))
                Icon(
                    imageVector = Icons.Filled.Share,
                    contentDescription = "share",
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.CenterVertically),
                    tint = Color.White
                )
            }
            Spacer(Modifier.width(12.dp))
        }
    }
}

/**
 * Hosts the card view and the controls beneath it, keeping everything else in remembered state so
 * it survives recomposition. initialData seeds currentData only once; later values reach the card
 * view through the LaunchedEffect rather than through currentData.
 */
@Composable
fun ElectionCard(initialData: ElectionResultData) {
    val view = remember {
        mutableStateOf<ElectionResultDownloadable?>(null)
    }
    val isRefreshing = remember { androidx.compose.runtime.mutableStateOf(false) }

    // Single source of truth for current data
    val currentData = remember { androidx.compose.runtime.mutableStateOf(initialData) }

    // Push the incoming data into the existing view
    LaunchedEffect(initialData) {
        // Runs again whenever initialData changes and writes it into the view's own state holder;
        // the safe call skips the write if no view exists yet. currentData is left untouched, so
        // the CTA strip and the manual-refresh check keep reading the data the card was first
        // given.
        view.value?.dataState?.value = initialData
    }

    // Keyed on the three state objects, whose identities stay fixed, so a single lambda is kept
    // across recompositions. Each call launches ElectionRefreshCoroutine on the main dispatcher
    // with the refreshing flag, the view holder and currentData.
    val onRefresh = remember(isRefreshing, view, currentData) {
        {
            CoroutineScope(Dispatchers.Main).launch {
                ElectionRefreshCoroutine(
                    isRefreshing,
                    view,
                    currentData
                )
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.color_B00002),
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // AndroidView calls this factory only when it creates the view, so the view is built from
        // whatever currentData holds at that moment. The also block publishes the instance to
        // view, which CtaStrip and the LaunchedEffect both depend on.
        val factory: (Context) -> ElectionResultDownloadable = remember(currentData, view) {
            { context ->
                ElectionResultDownloadable(
                    context = context,
                    data = currentData.value
                ).also { view.value = it }
            }
        }

        AndroidView(
            factory = factory,
            update = {
            },
        )
        CtaStrip(currentData.value.cta, view)
        // The refresh control appears only when manualRefresh is exactly true; false or null hides
        // it.
        if (currentData.value.manualRefresh == true) {
            // Clicks within one second of the previous one are ignored
            var lastClickTime by remember { mutableStateOf(0L) }
            // IntrinsicSize.Min keeps the column as narrow as the text plus icon, so the underline
            // Box below, which fills the width, matches the label. While refreshing, alpha 0 hides
            // the control without removing it, so the layout does not jump, and clickable is
            // disabled so the invisible control cannot be tapped.
            Column(
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .alpha(if (isRefreshing.value) 0f else 1f)
                    .clickable(enabled = !isRefreshing.value) {
                        // Applies the same one-second throttle as the CTA buttons, using its own
                        // remembered timestamp.
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastClickTime < 1000) return@clickable
                        lastClickTime = currentTime
                        onRefresh()
                    },
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "refresh",
                        color = Color.White,
                        style = typography.label12
                    )
                    Spacer(Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.Filled.Refresh,
                        contentDescription = "refresh",
                        modifier = Modifier
                            .size(12.dp),
                        tint = Color.White
                    )
                }
                // Underline
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.4.dp)
                        .background(Color.White)
                )
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Shows a Child as a black label above a vertical list of candidate rows, spread evenly over the
 * full height it is given through SpaceAround.
 */
@Composable
fun LeftChild(child: Child) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(vertical = 10.dp)
            .padding(start = 8.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceAround
    ) {
        Text(
            text = child.label ?: "",
            color = colorResource(R.color.black),
            fontWeight = FontWeight.Bold,
            style = typography.label14
        )

        child.result?.forEach {
            LeftChildResult(it)
        }
    }
}

/**
 * Draws one candidate as a 32dp thumbnail beside the name and count. The thumbnail is the image
 * when one is set, and otherwise the initials from getInitials on the title, shown as empty text
 * if that returns null.
 */
@Composable
fun LeftChildResult(electionResult: ElectionResult) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Candidate Image
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(
                    color = colorResource(R.color.gray_E7E7E7),
                    shape = RoundedCornerShape(2.dp)
                )
                .clip(RoundedCornerShape(2.dp))
        ) {
            electionResult.image?.let {
                AppImage(
                    image = it,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } ?: run {
                // Fallback text if no image
                Text(
                    text = getInitials(electionResult.title) ?: "",
                    modifier = Modifier.align(Alignment.Center),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = typography.label12
                )
            }
        }
        Spacer(Modifier.width(8.dp))

        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // Candidate Name
            Text(
                text = electionResult.title ?: "",
                color = colorResource(R.color.color_DB3505),
                fontWeight = FontWeight.SemiBold,
                style = typography.label8
            )

            Text(
                text = electionResult.count ?: "0",
                color = colorResource(R.color.black),
                fontWeight = FontWeight.Bold,
                style = typography.label18
            )

        }
    }
}

/**
 * Draws a Child on a dark red rounded box at least 90dp tall. It shows either the label above its
 * result rows, or only the label, centred and larger.
 */
@Composable
fun TopRightChild(child: Child) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeightIn(min = 90.dp)
            .background(colorResource(R.color.color_9E0102), shape = RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp)
    ) {
        // Recomputed on every composition from the Child: 0f when showOnlyLabel is set and label
        // is non-null, otherwise 1f. For example, showOnlyLabel = true with label "X" gives 0f,
        // while showOnlyLabel = true with a null label gives 1f and the normal list.
        val showOnlyLabel = remember { androidx.compose.runtime.mutableStateOf(1f) }
        showOnlyLabel.value = if (child.showOnlyLabel && child.label != null) 0f else 1f
        // At alpha 0 the column is invisible but still measured, so the box keeps the height of
        // the full list while only the centred label below is seen.
        Column(
            modifier = Modifier.alpha(showOnlyLabel.value),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = child.label ?: "",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = typography.label12
            )

            child.result?.forEach {
                Spacer(Modifier.height(4.dp))
                TopRightChildResult(it)
            }
            Spacer(Modifier.height(4.dp))
        }

        if (showOnlyLabel.value == 0f) {
            Text(
                text = child.label ?: "",
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = typography.label18
            )
        }
    }
}

/**
 * Lays out one result row with a small avatar and the name on the left, taking the remaining width
 * through weight, and the count pushed to the right edge. A null count shows as "0".
 */
@Composable
fun TopRightChildResult(electionResult: ElectionResult) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            modifier = Modifier.weight(1f, true),
            verticalAlignment = Alignment.CenterVertically
        ) {
            avatar(
                name = electionResult.title,
                imageUrl = electionResult.image,
                size = 12.dp
            )
            Spacer(Modifier.width(4.dp))

            // Candidate Name
            Text(
                text = electionResult.title ?: "",
                color = Color.White, // White text on red background
                fontWeight = FontWeight.Bold,
                style = typography.label12
            )
        }

        Text(
            text = (electionResult.count ?: 0).toString(),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = typography.label12
        )
    }
}
