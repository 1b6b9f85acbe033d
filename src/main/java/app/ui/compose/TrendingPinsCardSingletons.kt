/*
 * Exposes one composable lambda that draws the white, semibold view-more label in the label12
 * style. The lambda is created once inside a private nested object, so every read of
 * viewMoreLambda returns that same instance.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.typography
import app.theme.label12
import com.android.zero.R

object TrendingPinsCardSingletons {
    val viewMoreLambda: @Composable () -> Unit = ViewMoreLambda.instance
    
    private object ViewMoreLambda {
        val instance: @Composable () -> Unit = @Composable {
            // The padding puts 28 dp on each side of the text and 4 dp above and below it.
            Text(
                text = stringResource(id = R.string.view_more),
                modifier = Modifier.padding(horizontal = 28.dp, vertical = 4.dp),
                color = colorResource(id = R.color.white),
                fontWeight = FontWeight.SemiBold,
                style = typography.label12
            )
        }
    }
}
