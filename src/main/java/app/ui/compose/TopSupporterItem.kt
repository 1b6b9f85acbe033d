/*
 * Renders one top-supporter entry of a lazy row by index. It uses SelfSupporterUserItem when the
 * member's userType equals the name of UserType.SELF and SupporterUserItem otherwise, then adds an
 * 8 dp spacer.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.android.zero.dtos.response.UserType
import com.android.zero.feed.data.models.TopSupporterDataConfig

class TopSupporterItem(private val topSupportersData: TopSupporterDataConfig) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // supporterInitialList must be non-null here; a null list or an out-of-range index throws.
        val member = topSupportersData.supporterInitialList!![index]
        if (member.userType == UserType.SELF.name)
            SelfSupporterUserItem(member)
        else
            SupporterUserItem(member)
        Spacer(modifier = Modifier.width(8.dp))
    }
}
