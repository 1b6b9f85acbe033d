/*
 * Renders one creation-nudge tile, chosen by the config's item type, and wires up its click
 * handling. CreationItemCard builds one click action and hands it to one of three tile
 * composables. That action logs an event, then opens a bottom sheet or follows a deep link. Each
 * tile is a clickable column that ignores taps within 1000 ms of the last accepted one. It draws a
 * circular icon and adds the config's name as a label only when the name is non-null.
 */
package app.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.base.BaseActivity
import app.cards.EmptyBottomSheetFragment
import app.permission.DeepLinkHandler
import app.share.EventTracker
import app.theme.typography
import app.theme.label10
import app.ui.common.AppImage
import app.ui.common.CustomPlus
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.customview.data.CreationItemDataConfig
import com.android.zero.models.CreationItemType
import com.android.zero.models.EmptySheetType

@Composable
fun CreatePostItem(
    createItemDataConfig: CreationItemDataConfig,
    onClick: () -> Unit
) {
    // Holder whose mutable timestamp stores the time of the last accepted tap; the click lambda
    // below both reads and updates it.
    val lastClickTime = TitleUtils.rememberClickTimestamp()
    Column(
        modifier = Modifier.clickable {
            val currentTime = System.currentTimeMillis()
            // A tap runs only when at least 1000 ms have passed since the last accepted one. With
            // 5000 stored, a tap at 5800 is dropped and a tap at 6000 runs onClick and stores
            // 6000. Dropped taps leave the stored time unchanged.
            if (currentTime - lastClickTime.timestamp >= 1000) {
                lastClickTime.timestamp = currentTime
                onClick()
            }
        }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Because of clip = true, the thumbnail and badge drawn after the shadow are cut to the
        // circle. The white background shows wherever the thumbnail leaves gaps.
        Box(
            modifier = Modifier
                .padding(1.dp)
                .size(42.dp)
                .shadow(2.dp, CircleShape, clip = true)
                .background(Color.White)
        ) {
            AppImage(
                image = createItemDataConfig.data.thumbnail,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // The badge sits at the box's default top-start position and is shifted up 10 dp.
            Box(
                modifier = Modifier
                    .size(15.dp)
                    .offset(y = (-10).dp)
                    .background(colorResource(R.color.color_2085B3))
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_add),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(9.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
        // When the name is null the label is left out and only the icon shows.
        createItemDataConfig.data.name?.let { name ->
            Text(
                text = name,
                color = colorResource(R.color.color_003540),
                fontWeight = FontWeight.Medium,
                style = typography.label10
            )
        }
    }

}

@Composable
fun CreateStatusItem(
    createItemDataConfig: CreationItemDataConfig,
    onClick: () -> Unit
) {
    // Uses the same 1000 ms tap debounce as CreatePostItem.
    val lastClickTime = TitleUtils.rememberClickTimestamp()
    Column(
        modifier = Modifier.clickable {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime.timestamp >= 1000) {
                lastClickTime.timestamp = currentTime
                onClick()
            }
        }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The border comes before the clipping shadow in the chain, so the circle clip does not
        // cut the 1 dp ring.
        Box(
            modifier = Modifier
                .size(42.dp)
                .border(1.dp, colorResource(R.color.app_primary_color), CircleShape)
                .shadow(4.dp, CircleShape, clip = true)
                .background(Color.White)
        ) {
            CustomPlus(
                modifier = Modifier.align(Alignment.Center),
                startColorRes = R.color.color_FF7144,
                endColorRes = R.color.app_primary_color
            )
        }
        // The 16 dp gap is added only together with the label.
        createItemDataConfig.data.name?.let { name ->
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = name,
                color = colorResource(R.color.color_003540),
                fontWeight = FontWeight.Medium,
                style = typography.label10
            )
        }
    }

}

@Composable
fun CreationItemCard(createItemDataConfig: CreationItemDataConfig) {
    // The same action is used by whichever tile is shown, and it always logs "creation_nudges"
    // with the config id first. The bottom sheet opens only when showMiddleUi is true and
    // bottomSheetTextData is non-null. Otherwise the deep link is followed if present; with no
    // deep link, a tap only logs the event.
    val onClick: () -> Unit = {
        EventTracker.trackEventWithData("creation_nudges", createItemDataConfig.id, false)
        if (createItemDataConfig.data.showMiddleUi && createItemDataConfig.data.bottomSheetTextData != null) {
            // The current activity context must be a BaseActivity, or this cast throws
            // ClassCastException.
            val fragmentActivity =
                ApplicationContext.activityContext as BaseActivity
            val sheetType = EmptySheetType.CREATION_SHEET
            val bottomSheetFragment = EmptyBottomSheetFragment()
            // The sheet receives the whole config and the creation sheet type before it is shown.
            bottomSheetFragment.sheetData = createItemDataConfig
            bottomSheetFragment.sheetType = sheetType
            bottomSheetFragment.show(
                fragmentActivity.supportFragmentManager,
                "BadgeBottomSheet"
            )
        } else {
            createItemDataConfig.data.deepLink?.let { DeepLinkHandler.handleDeepLink(it) }
        }
    }

    // Any other item type renders nothing, so there is no tile and no click target.
    when (createItemDataConfig.data.itemType) {
        CreationItemType.STATUS -> {
            ShowStatus(createItemDataConfig, onClick)
        }
        CreationItemType.CREATE_STATUS -> {
            CreateStatusItem(createItemDataConfig, onClick)
        }
        CreationItemType.CREATE_POST -> {
            CreatePostItem(createItemDataConfig, onClick)
        }
        else -> {

        }
    }
}

@Composable
fun ShowStatus(
    createItemDataConfig: CreationItemDataConfig,
    onClick: () -> Unit
) {
    // Uses the same 1000 ms tap debounce as the other tiles.
    val lastClickTime = TitleUtils.rememberClickTimestamp()
    Column(
        modifier = Modifier.clickable {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime.timestamp >= 1000) {
                lastClickTime.timestamp = currentTime
                onClick()
            }
        }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .shadow(4.dp, CircleShape, clip = true)
                .background(Color.White)
        ) {
            AppImage(
                image = createItemDataConfig.data.thumbnail,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Layers are drawn in order: the thumbnail, then a 20% black scrim that darkens it,
            // then the arc ring on top.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.2f))
            ) {

            }
            // Passes the shared drawer instance as the draw lambda instead of creating a new
            // drawer for each canvas.
            Canvas(modifier = Modifier.fillMaxSize(), onDraw = SpinnerDrawer.instance)
        }
        // The gap here is 8 dp, smaller than the 16 dp in CreateStatusItem.
        createItemDataConfig.data.name?.let { name ->
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = name,
                color = colorResource(R.color.color_003540),
                fontWeight = FontWeight.Medium,
                style = typography.label10
            )
        }
    }

}
