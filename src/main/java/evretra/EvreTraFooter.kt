/*
 * Draws a buy bar pinned to the bottom of the enclosing Box, showing the selected plan's price
 * next to a purchase button. Nothing is drawn unless the plans list holds an entry whose id equals
 * the selected id. A tap reads a stored login flag. Logged-out users get a login bottom sheet,
 * posted to the main thread. Logged-in users start BuyPlanCoroutine on the IO dispatcher. That
 * coroutine shares the same loading state, which blocks repeat taps and swaps the label for a
 * spinner.
 */
package evretra

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme.label12
import app.theme.label16
import app.theme.label20
import app.theme.typography
import app.theme.Dimens
import app.evreno.UserCardView
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import app.helpers.reportException
import app.ui.quotes.BuyPlanCoroutine
import com.android.zero.ui.composeui.quotes.DownloadQuoteScreen
import com.android.zero.viewmodels.DownloadQuoteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun BoxScope.EvreTraFooter(
	viewModel: DownloadQuoteViewModel,
	userCardView: UserCardView?,
	changeScreen: (DownloadQuoteScreen, String?) -> Unit
) {
	val plans by viewModel.plans.collectAsState()
	val selectedPlanId by viewModel.selectedPlanId.collectAsState()
	// Null when plans is null, when it is empty, or when no element has the selected id; null
	// elements are passed over by the safe call.
	val selectedPlan = plans?.find { it?.id == selectedPlanId }
	val mediaItem by viewModel.mediaItem.collectAsState()
	val post by viewModel.post.collectAsState()
	val isVideo by viewModel.isVideo.collectAsState()
	// Remembered across recompositions and handed to BuyPlanCoroutine as the same MutableState, so
	// both the click guard and the spinner follow whatever value it writes.
	val loading = remember { mutableStateOf(value = false) }
	// Scope belongs to this composition, so the purchase coroutine launched on it is cancelled if
	// the footer leaves composition.
	val scope = rememberCoroutineScope()
	val context = LocalContext.current

	selectedPlan?.let { plan ->
		fun buyPlan() {
			// A missing "PREF_IS_USER_LOGIN" key reads as false, so the user is treated as logged
			// out.
			val sharedPreferences = (ApplicationContext.activityContext as BaseActivity).getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
			val isUserLogin = sharedPreferences.getBoolean("PREF_IS_USER_LOGIN", false)
			if (!isUserLogin) {
				// Not logged in: hand over to the current activity shortly after on the main thread
				val baseActivity = ApplicationContext.activityContext as BaseActivity
				try {
					val activity: Activity = ApplicationContext.activityContext as BaseActivity
					// The finishing and destroyed checks run at tap time, not when the delayed
					// runnable fires 100 ms later.
					if (!activity.isFinishing && !activity.isDestroyed) {
						Handler(Looper.getMainLooper()).postDelayed(
							{ (activity as BaseActivity).showLoginBottomSheet(null, baseActivity) }, 100
						)
					}
				} catch (e: Exception) {
					e.reportException()
				}
			} else {
				// A plan with a null id does nothing on tap: no loading flag and no purchase
				// launch.
				plan.id?.let { planId ->
					loading.value = true
					viewModel.setSelectedPlanId(planId)
					// Loading was set to true before this launch, so a second tap is ignored even
					// before the coroutine starts running.
					scope.launch(Dispatchers.IO, block = BuyPlanCoroutine(viewModel, planId, scope, changeScreen, context, loading))
				}
			}
		}
		Row(
			verticalAlignment = Alignment.CenterVertically,
			modifier = Modifier
				.fillMaxWidth()
				.shadow(
					elevation = Dimens.d,
					shape = RoundedCornerShape(
						topStart = Dimens.l,
						topEnd = Dimens.l,
					),
					clip = true
				)
				.background(color = Color.White)
				.padding(
					horizontal = Dimens.l,
					vertical = Dimens.j
				)
				.align(Alignment.BottomCenter)
				.zIndex(3f)
		) {
			Column(
				verticalArrangement = Arrangement.Top
			) {
				Text(
					text = stringResource(id = R.string.total_charge),
					color = Color(0xFF7E7E80),
					fontWeight = FontWeight.Medium,
					style = typography.label12
				)
				// Price is joined after the rupee sign as text, e.g. price 199 shows "₹199".
				Text(
					text = "\u20B9" + plan.price,
					color = Color(0xFF320009),
					fontWeight = FontWeight.SemiBold,
					style = typography.label20
				)
			}
			Spacer(modifier = Modifier.width(Dimens.l))
			// weight(1f) lets the button take all width left over after the price column and
			// spacer.
			Box(
				modifier = Modifier
					.weight(1f)
					.heightIn(Dimens.t)
					.shadow(
						elevation = Dimens.a,
						shape = RoundedCornerShape(Dimens.C),
						clip = true
					)
					.background(color = colorResource(id = R.color.app_primary_color))
					.clickable(interactionSource = remember { MutableInteractionSource() },
						indication = ripple(
							bounded = true,
							radius = 1000.dp,
							color = Color.LightGray
						),
						onClick = {
							if (!loading.value) {
								// The guard stops a new login prompt or purchase from starting
								// while one purchase is loading.
								buyPlan()
							}
						}
					),
				contentAlignment = Alignment.Center
			) {
				// The spinner box uses the same padding as the label, so the button keeps a
				// similar height when it switches.
				if (loading.value) {
					Box(
						modifier = Modifier
							.fillMaxWidth()
							.padding(Dimens.g),
						contentAlignment = Alignment.Center
					){
						CircularProgressIndicator(
							modifier = Modifier.size(Dimens.n),
							color = colorResource(id = R.color.white)
						)
					}
				} else {
					Text(
						modifier = Modifier
							.fillMaxWidth()
							.padding(Dimens.g),
						text = stringResource(id = R.string.buy_premium),
						color = Color.White,
						fontWeight = FontWeight.SemiBold,
						textAlign = TextAlign.Center,
						style = typography.label16
					)
				}
			}
		}
	}
}
