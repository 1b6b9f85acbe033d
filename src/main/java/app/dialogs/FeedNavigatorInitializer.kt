/*
 * Internal class that takes an activity and fragment but keeps neither.
 */
package app.dialogs

import app.base.BaseActivity
import app.ui.base.BaseFragment

internal class FeedNavigatorInitializer(baseActivity: BaseActivity, baseFragment: BaseFragment)
