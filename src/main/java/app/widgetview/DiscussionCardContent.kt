/*
 * Wraps DiscussionPageCard as a composable function object bound to one config, usable wherever
 * @Composable () -> Unit content is expected.
 */
package app.widgetview

import androidx.compose.runtime.Composable
import app.ui.compose.DiscussionPageCard
import feed.widgets.DiscussionCardViewConfig

class DiscussionCardContent(private val config: DiscussionCardViewConfig) :
  @Composable
  () -> Unit {
  @Composable
  override fun invoke() {
    DiscussionPageCard(config.discussionCardDataConfig)
  }
}
