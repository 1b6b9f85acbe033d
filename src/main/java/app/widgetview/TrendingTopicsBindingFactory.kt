/*
 * When invoked, inflates trending_topics_card_item_view against the given TrendingTopicsCardView,
 * adds it as a child and returns its binding. Each invocation adds another child.
 */
package app.widgetview

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.TrendingTopicsCardItemViewBinding
import com.android.zero.R

class TrendingTopicsBindingFactory(
    private val context: Context,
    private val parent: TrendingTopicsCardView
) : () -> TrendingTopicsCardItemViewBinding {

    override fun invoke(): TrendingTopicsCardItemViewBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.trending_topics_card_item_view, parent, false)
        parent.addView(view)
        return TrendingTopicsCardItemViewBinding.bind(view)
    }
}
