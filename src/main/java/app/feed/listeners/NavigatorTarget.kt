package app.feed.listeners

import app.dialogs.FeedNavigatorInitializer

/**
 * navigator is not kept as a property, and the class has no body.
 */
internal class NavigatorTarget(
    navigator: FeedNavigatorInitializer
) : BaseViewListener(), NavigationTarget
