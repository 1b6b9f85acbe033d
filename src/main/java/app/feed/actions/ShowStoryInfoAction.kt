/*
 * No-argument callback that opens the story info panel in view mode with auto-toggle on. It needs
 * a non-null configVer, or the !! throws.
 */
package app.feed.actions

class ShowStoryInfoAction(val binding: MediaPostWidgetView) : Function0<Unit> {
    override fun invoke() {
        binding.let {
            it.binding.storyInfo.showInfo(
                isEdit = false,
                isAutoToggle = true,
                data = it.configVer!!
            )
        }
    }
}
