/*
 * Holds a ProfileTabsViewConfig so that invoking the instance inside a composition renders
 * ProfileTabsCardUi with that config's tabs data.
 */
package app.widgetview

import androidx.compose.runtime.Composable
import app.ui.common.ProfileTabsCardUi
import feed.widgets.ProfileTabsViewConfig

class ProfileTabsComposable(val state: ProfileTabsViewConfig) {

    @Composable
    operator fun invoke() {
        ProfileTabsCardUi(state.profileTabsDataConfig)
    }
}
