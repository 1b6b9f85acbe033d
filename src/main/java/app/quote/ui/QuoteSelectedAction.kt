package app.quote.ui

import app.share.openFragment
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity

class QuoteSelectedAction(
    private val fragment: DailyQuotePopupFragment
) : (String) -> Unit {

    override fun invoke(quoteId: String) {
        var activity = (ApplicationContext.activityContext as BaseActivity)
        // Removes the popup first, then opens QuoteBuilderFragment with the selected quote id
        // passed as quoteId.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commit()

        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
            QuoteBuilderFragment.newInstance(quoteId = quoteId),
            android.R.id.content,
            true,
            false,
        )
    }
}
