/*
 * Keeps the chosen tab in remembered state. Tapping a tab writes that state, and recomposition
 * swaps in that tab's headlines. Every headline's tap handler comes from getOnClick and shares one
 * remembered time holder.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.label12
import app.theme.label14
import app.theme.typography
import com.android.zero.R
import com.android.zero.models.HeadlinesCardData
import kotlin.jvm.internal.Ref

/**
 * The headlines card: app name and date, the headline, one row of tabs and the headlines of the
 * selected tab (a tap opens a headline's deep link, see getOnClick), the bottom text and the call
 * to action, which runs [action]. The tab marked selected is shown first, else the first tab.
 */
@Composable
fun HeadlinesUi(headlineData: HeadlinesCardData, action: () -> Unit) {
    // Keyed on headlineData, so a new card object resets the selection, while recompositions with
    // the same object keep the user's tap. With tabs A and B where only B is marked, B is chosen.
    // With none marked, A is chosen. Null or empty tabs give null.
    val selectedTab = remember(headlineData) {
        mutableStateOf(headlineData.tabs?.firstOrNull { it.isSelected } ?: headlineData.tabs?.firstOrNull())
    }
    // Remembered without a key, so one holder outlives data changes and is shared by every
    // headline's handler.
    val lastClick = remember { Ref.LongRef() }
    Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // weight(1f) gives the app name the leftover width, which pins the date to the row's
            // end.
            Text(
                text = headlineData.appName.orEmpty(),
                fontWeight = FontWeight.Bold,
                style = typography.label14,
                modifier = Modifier.weight(1f)
            )
            Text(text = headlineData.date.orEmpty(), style = typography.label12)
        }
        headlineData.headLine?.let {
            Text(text = it, fontWeight = FontWeight.Bold, style = typography.label14, modifier = Modifier.padding(top = 8.dp))
        }
        Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            // A tab is highlighted when it equals the stored selection. Its click stores that tab,
            // which triggers the recomposition.
            headlineData.tabs.orEmpty().forEach { tab ->
                Text(
                    text = tab.title.orEmpty(),
                    color = if (tab == selectedTab.value) colorResource(R.color.app_primary_color) else Color.Black,
                    style = typography.label12,
                    modifier = Modifier.padding(end = 12.dp).clickable { selectedTab.value = tab }
                )
            }
        }
        // A null selection or a tab with null headlines shows no headline rows.
        selectedTab.value?.headlines.orEmpty().forEach { headline ->
            Text(
                text = headline.text.orEmpty(),
                style = typography.label12,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp)
                    .clickable(onClick = getOnClick(lastClick, false, headline))
            )
        }
        // A null bottomText or ctaText drops that line entirely, including its top padding.
        headlineData.bottomText?.let {
            Text(text = it, style = typography.label12, modifier = Modifier.padding(top = 8.dp))
        }
        headlineData.ctaText?.let {
            // Only this text runs action, so a null ctaText leaves the card with no way to trigger
            // it.
            Text(
                text = it,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.app_primary_color),
                style = typography.label14,
                modifier = Modifier.padding(top = 8.dp).clickable(onClick = action)
            )
        }
    }
}
