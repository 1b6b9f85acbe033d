/*
 * Shows a centered progress spinner with two lines of text while a plan purchase starts. On first
 * composition, a one-time effect reads the login flag from the "USER_PREF" preferences. Guests are
 * handed to onGuestUserAction. Logged-in users with a selected plan start buyPlanCoroutine on the
 * main dispatcher, which receives changeScreen and the context. If no plan is selected, nothing
 * starts and the spinner stays on screen.
 */
package app.ui.quotes

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.typography
import app.theme.label12
import app.theme.label16
import app.theme.LocalDimens
import com.android.zero.R
import com.android.zero.ui.composeui.quotes.DownloadQuoteScreen
import com.android.zero.viewmodels.DownloadQuoteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun PaymentInitiatingView(
    viewModel: DownloadQuoteViewModel,
    changeScreen: (screen: DownloadQuoteScreen, status: String?) -> Unit,
    onBackPress: () -> Unit,
    onGuestUserAction: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val selectedPlanId = viewModel.selectedPlanId.collectAsState().value

    // Starts the purchase of the given plan in the composition scope
    val initiatePayment: (String) -> Unit = { planId ->
        scope.launch(Dispatchers.Main) {
            // The launched job belongs to the composition scope and is cancelled when this view
            // leaves composition.
            buyPlanCoroutine(viewModel, planId, scope, changeScreen, context)
        }
    }

    // Keyed on Unit, so it runs once per entry into composition and does not restart when
    // selectedPlanId changes; a plan selected after that first run is not purchased here.
    LaunchedEffect(Unit) {
        val preferences: SharedPreferences =
            context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        // A missing flag counts as not logged in, so a user with no stored flag also goes to
        // onGuestUserAction.
        if (!preferences.getBoolean("PREF_IS_USER_LOGIN", false)) {
            onGuestUserAction()
        } else if (selectedPlanId != null) {
            initiatePayment(selectedPlanId)
        }
    }

    // The outer column fills the screen and centers the inner block vertically, and the inner
    // column centers its items horizontally.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalDimens.current.h),
        verticalArrangement = Arrangement.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                color = colorResource(id = R.color.app_primary_color),
            )

            Spacer(modifier = Modifier.height(height = LocalDimens.current.o))

            Text(
                text = stringResource(id = R.string.payment_initiating),
                fontWeight = FontWeight.SemiBold,
                style = typography.label16
            )

            Spacer(modifier = Modifier.height(height = LocalDimens.current.f))

            Text(
                text = stringResource(id = R.string.please_wait_initiating_payment),
                color = colorResource(id = R.color.color_5C5C5C),
                style = typography.label12
            )
        }
    }
}
