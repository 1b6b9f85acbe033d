/*
 * Builds an Android view that shows a Compose election-results card: a header with an optional
 * live badge, a clock and a title, then national, constituency and state entries. The view holds
 * the data in a mutable state, and UpdateContent reads it through a remembered holder. A refresh
 * loop swaps in each new API response, which recomposes the card. Separate coroutine loops update
 * the clock every 15 seconds and step the national and constituency indices every 5 seconds.
 * Election news items are appended to the constituency list so that they rotate with the
 * constituencies.
 */
package app.comment

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.typography
import app.theme.label12
import app.theme.label18
import app.ui.compose.alphaAnimation
import app.ui.compose.LeftChild
import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.share.UserPrefs
import app.helpers.reportException
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.models.Child
import com.android.zero.common.models.ElectionResultData
import com.google.android.libraries.maps.model.LatLng
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ElectionResultDownloadable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    data: ElectionResultData
) : AbstractComposeView(context, attrs, defStyleAttr) {


    /**
     * Holds the results on screen; assigning its value, from outside or from the refresh loop,
     * recomposes Content.
     */
    val dataState = mutableStateOf(data)

    /**
     * AbstractComposeView calls this when it composes, and it passes the view's own state, so both
     * refer to the same data.
     */
    @Composable
    override fun Content() {
        UpdateContent(dataState)
    }

    /**
     * Renders the card and starts its refresh, clock and rotation loops, all of which end when the
     * composable leaves the composition and its effect scopes are cancelled.
     */
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun UpdateContent(dataState: MutableState<ElectionResultData>){
        // Wraps the same MutableState instead of copying it, so pagerData.value.value is the
        // view's data, and writing it updates dataState too.
        val pagerData = remember {
            mutableStateOf(dataState)
        }

        // Starts as true and is set to false on disposal; the loops below test it to decide
        // whether to keep running.
        val isLoaded = remember {
            mutableStateOf(true)
        }



        // Read again on every recomposition, so after a refresh this is the new response's list,
        // which restarts the effects keyed on it.
        val constituencies = pagerData.value.value.results.constituencies

        // Adds the election news items to the constituency carousel
        LaunchedEffect(key1 = constituencies) {
            // The list is changed in place; if constituencies is null, the news items are not
            // shown.
            pagerData.value.value.electionNews?.forEach {
                constituencies?.add(Child(it, null, true))
            }
        }

        // Marks the card as shown while it is in the composition, and as not shown once it is
        // disposed.
        DisposableEffect(Unit){
            isLoaded.value = true
            onDispose { isLoaded.value = false }
        }

        // Reloads the results every autoRefresh seconds
        LaunchedEffect(Unit){
            // The flag and the interval are checked once at start; a null or zero autoRefresh
            // means no polling at all.
            if(isLoaded.value) {
                val autoRefresh = pagerData.value.value.autoRefresh ?: 0L
                if(autoRefresh > 0){
                    while(true) {
                        // The interval is read again from the current data on each pass, so a
                        // response can change it; for example, 30 gives a 30,000 ms wait.
                        delay((pagerData.value.value.autoRefresh ?: 0L) * 1000)
                        // The network call runs on the IO dispatcher, so the main thread is not
                        // blocked while waiting for the response.
                        withContext(Dispatchers.IO) {
                            try {
                                val ll: LatLng? = UserPrefs.getLatLng(ApplicationContext.context)
                                // Location is sent as one "latitude,longitude" text value built
                                // from the saved coordinates.
                                val resp = ApiClient.getService(ApiConfig.apiBaseUrl)
                                    .fetchElectionResult(ll?.latitude.toString() + "," + ll?.longitude)

                                // Only a successful response with a body replaces the data;
                                // otherwise the earlier results stay on screen.
                                if (resp.isSuccessful) {
                                    resp.body()?.let {
                                        pagerData.value.value = it
                                    }
                                }
                            } catch (e: Exception){
                                // The error is reported and the loop goes on to the next wait, so
                                // one failed fetch does not stop polling.
                                e.reportException()
                            }
                        }
                    }
                }
            }
        }

        // Starts with the current time so the clock shows a value before the update loop first
        // runs.
        val timeState = remember {
            val currentDate = Calendar.getInstance().time
            val formatter = SimpleDateFormat("HH:mm")
            mutableStateOf(formatter.format(currentDate))
        }

        // Keyed on isLoaded.value, so the loop restarts when the flag changes; it shows 24-hour
        // time, such as 14:05, and can lag the real minute by up to 15 seconds.
        LaunchedEffect(key1 = isLoaded.value){
            while(true){
                val currentDate = Calendar.getInstance().time
                val formatter = SimpleDateFormat("HH:mm")
                timeState.value = formatter.format(currentDate)
                delay(15 * 1000) // 15 second
            }
        }

        val constituencyPagerState = remember { mutableStateOf(0) }
        // The key is the list itself, so a refresh restarts this loop with the new items. The
        // loop rotates only while there are two or more items.
        LaunchedEffect(key1 = constituencies){
            while(!constituencies.isNullOrEmpty() && constituencies.size > 1 && isLoaded.value){
                delay(5 * 1000) // 5 seconds
                // The modulo wraps the index, so with 3 items it goes 0, 1, 2, 0.
                constituencyPagerState.value = (constituencyPagerState.value + 1) % constituencies.size
            }
        }
        // Null when the list is null or empty, which hides the constituency slot.
        val currentConstituency = (constituencies ?: emptyList()).firstOrNull()

        // The index is not reset on refresh; if it is out of range for a shorter list (index 4 of
        // 3 items), getOrNull gives null and the first item is shown instead.
        val currentConstituency22 = constituencies?.getOrNull(constituencyPagerState.value) ?: currentConstituency

        val national = pagerData.value.value.results.national
        val nationalPagerState = remember { mutableStateOf(0) }
        // Rotates the national entries the same way as the constituencies, restarting when a
        // refresh brings a new list.
        LaunchedEffect(key1 = national){
            while(!national.isNullOrEmpty() && national.size > 1 && isLoaded.value){
                delay(5 * 1000) // 5 seconds
                nationalPagerState.value = (nationalPagerState.value + 1) % national.size
            }
        }
        val currentNational = (national ?: emptyList()).firstOrNull()

        // Same fallback to the first item when the kept index is out of range.
        val currentNational22 = national?.getOrNull(nationalPagerState.value) ?: currentNational


        // The whole card sits on a top-to-bottom gradient between the two colour resources.
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        colorResource(id = R.color.color_4A0001),
                        colorResource(id = R.color.color_B00002),
                    )
                )
            )) {
            Box(modifier = Modifier.fillMaxWidth()) {

                // The badge shows only when isLive is exactly true; null or false hides it.
                if(pagerData.value.value.isLive == true){
                    Row(modifier = Modifier.align(Alignment.TopStart)
                        .background(
                            color = Color.White,
                            RoundedCornerShape(0.dp, 0.dp, 8.dp, 0.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically){
                        // The dot and the word take the same alpha value, so they fade in step.
                        val alpha = alphaAnimation()
                        Box(modifier = Modifier
                            .size(8.dp)
                            .alpha(alpha)
                            .background(
                                Color.Red, CircleShape
                            ))

                        Spacer(modifier = Modifier.padding(start = 6.dp))
                        Text(
                            text = "LIVE",
                            modifier = Modifier.alpha(alpha),
                            color = Color.Red,
                            fontWeight = FontWeight.Bold,
                            style = typography.label12
                        )
                    }
                }

                // Clock in the top-right corner, redrawn whenever timeState changes.
                Row(modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically){
                    val alpha = alphaAnimation()
                    Box(modifier = Modifier
                        .size(8.dp)
                        .alpha(alpha)
                        .background(
                            Color.White,
                            CircleShape
                        ))
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = timeState.value,
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = typography.label12
                    )
                }

                // Logo tab and title are centred over the corner badges inside the same Box.
                Column(modifier = Modifier.align(Alignment.TopCenter),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally) {

                    Row(modifier = Modifier
                        .background(
                            Color.White,
                            RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 1.dp), verticalAlignment = Alignment.CenterVertically){

                        Icon(
                            painter = painterResource(id = R.drawable.ic_logo_rounded_silhouette),
                            contentDescription = "logo",
                            modifier = Modifier
                                .size(14.dp),
                            tint = colorResource(id = R.color.app_primary_color)
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        Text(text = stringResource(id = R.string.shuru_app).uppercase(),
                            color = colorResource(id = R.color.color_CC1742),
                            fontFamily = FontFamily(Font(R.font.mukta_bold)),
                            fontSize = 14.sp,
                            )
                    }

                    // A missing title renders as empty text instead of failing.
                    Text(text = pagerData.value.value.title ?: "",
                        Modifier.padding(top = 8.dp),
                        color = colorResource(id = R.color.white),
                        fontWeight = FontWeight.Bold,
                        style = typography.label18)
                }
            }

            // Intrinsic minimum height lets both fillMaxHeight columns stretch to the taller one.
            // With weights 32 and 68, the national panel takes 32% of the width; without it, the
            // right column is the only weighted child and fills the row.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .height(IntrinsicSize.Min)){
                if(currentNational22 != null){
                    Column(modifier = Modifier
                        .fillMaxHeight()
                        .weight(32f)
                        .padding(start = 0.dp, end = 12.dp)
                        .background(
                            Color.White,
                            RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp)
                        ),
                        verticalArrangement = Arrangement.SpaceAround
                    ) {
                        // Each index change slides the new entry in from the right and the old one
                        // out to the left over 500 ms.
                        AnimatedContent(targetState = currentNational22,
                            transitionSpec = {
                                slideInHorizontally(animationSpec = tween(500),
                                    initialOffsetX = { it }) with slideOutHorizontally(animationSpec = tween(500), targetOffsetX = {-it})
                            }, label = "national") { targetNational ->
                                LeftChild(targetNational)
                        }
                    }
                }

                Column(modifier = Modifier
                    .fillMaxHeight()
                    .weight(68f)
                    .padding(start = 0.dp, end = 12.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // The constituency slot is left empty when there is no item to show.
                    if(currentConstituency22 != null) {
                        AnimatedContent(targetState = currentConstituency22, label = "constituency", transitionSpec = {
                            slideInHorizontally(animationSpec = tween(500),
                                initialOffsetX = { it }) with slideOutHorizontally(animationSpec = tween(500), targetOffsetX = {-it})
                        }) { targetConstituency ->
                            LeftChild(targetConstituency)
                        }
                    }

                    // Only the first state entry is shown, and it does not rotate.
                    val state = pagerData.value.value.results.state

                    if(!state.isNullOrEmpty()){
                        LeftChild(state[0])
                    }
                }
            }

            // Bottom spacing under the results row.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
