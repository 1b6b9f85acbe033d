package app.home2

import androidx.compose.runtime.Composable
import app.evreno.UserCardView
import com.android.zero.HomeActivity

/**
 * Home's Compose footer: the user card of the home screen's quote view model.
 */
@Composable
fun HomeComposeContent(activity: HomeActivity) {
    UserCardView(activity.quoteViewModel)
}
