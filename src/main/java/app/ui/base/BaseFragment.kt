/*
 * Base for the app's fragments. It gives each subclass a Koin-injected AnalyticsTracker, its host
 * as a BaseActivity, keyboard hiding and a back-press hook that a child fragment can veto.
 * Subclasses supply a name, and onCreate uses it to decide whether the shared tooltip popup is
 * dismissed.
 */
package app.ui.base

import android.content.Context.INPUT_METHOD_SERVICE
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.comment.ToolTip
import app.share.AnalyticsTracker
import org.koin.android.ext.android.inject

abstract class BaseFragment : Fragment {

    fun getdeeplinkProviders(): List<Any>? = null

    /**
     * Resolved lazily from Koin on first access.
     */
    val eventTracker: AnalyticsTracker by inject()

    /**
     * The cast throws if the fragment is detached or hosted by another activity type.
     */
    val baseActivity: BaseActivity
        get() = activity as BaseActivity

    abstract fun getFragmentName(): String

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    open fun getTopLayout(): View? = null


    /**
     * Only the first child counts. If it is a BaseFragment returning false, the child back stack
     * is popped and false is returned, and any other first child gives true. With no children, or
     * after a logged exception, the result is false.
     */
    open fun onBackPressed(): Boolean {
        try {
            // Only the first child fragment decides the result.
            childFragmentManager.fragments.forEach { fragment ->
                if (fragment is BaseFragment && !fragment.onBackPressed()) {
                    childFragmentManager.popBackStack()
                    return false
                } else {
                    return true
                }
            }
        } catch (exception: Exception) {
            Log.d("Back Press Exception", exception.message.toString())
        }

        return false
    }

    open fun hideKeyboard() {
        // Does nothing while the fragment has no view.
        view?.apply {
            val imm =
                requireActivity().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


    // Instance state is not saved.
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every fragment except one named ListFeedFragment dismisses the shared tooltip popup when
        // created.
        if (getFragmentName() != "ListFeedFragment") {
            ToolTip.popupWindow.dismiss()
        }

    }
}
