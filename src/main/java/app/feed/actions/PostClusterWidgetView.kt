/*
 * Feed widget that lists categories vertically under an optional location title and an optional
 * subtitle. The constructor inflates the layout, resolves every required child into a binding, and
 * attaches the single category adapter with a vertical layout manager. updateView replaces the
 * adapter's contents with the config's list and shows or hides the title container and subtitle by
 * their text. Payload updates do nothing.
 */
package app.feed.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.feed.listeners.ScreenTarget
import app.feed.listeners.WidgetListener
import app.ui.binding.ListItemBinding
import app.share.hideView
import app.share.makeVisible
import com.android.zero.R
import com.android.zero.R.id as ViewIds
import com.android.zero.common.views.ZeroTextViewBold
import com.android.zero.feed.data.models.CategoryData
import com.android.zero.feed.domain.data.PostClusterWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig
import feed.widget.CategoryAdapter

class PostClusterWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyle: Int=0
) : LinearLayout(context, null),
    WidgetView<WidgetViewConfig?, WidgetListener?> {

    /**
     * There is one adapter per view for its whole lifetime; updateView changes its categories list
     * in place rather than swapping adapters.
     */
    private val categoryAdapter = CategoryAdapter()

    private val binding: ListItemBinding

    init {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Passing this view as root without attaching lets the XML's layout attributes become
        // LinearLayout params; addView then attaches the inflated view once.
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.post_cluster_widget_view, this, false)
        addView(view)
        // Each required child is looked up by ID. A missing one throws a NullPointerException with
        // its resource name, so a broken layout fails at construction rather than on the first
        // bind.
        val categoryRv = ViewBindings.findChildViewById<RecyclerView>(view, ViewIds.category_rv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.category_rv))
        val root = view as LinearLayout
        val locationContainer = ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.location_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.location_container))
        val locationIcon = ViewBindings.findChildViewById<ImageView>(view, ViewIds.location_icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.location_icon))
        val locationText = ViewBindings.findChildViewById<ZeroTextViewBold>(view, ViewIds.location_text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.location_text))
        val text = ViewBindings.findChildViewById<TextView>(view, com.ralvovio.R.id.text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(com.ralvovio.R.id.text))
        binding = ListItemBinding(root, categoryRv, root, locationContainer, locationIcon, locationText, text)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.categoryRv.layoutManager = linearLayoutManager
        binding.categoryRv.adapter = categoryAdapter
    }

    override fun updateListener(listener: WidgetListener?) {
        (listener as ScreenTarget)
    }

    override fun updateView(data: WidgetViewConfig?) {
        val conf = data as PostClusterWidgetViewConfig
        // A null category list becomes empty, which clears every row on screen.
        val categoryList: List<CategoryData> = conf.config.data.list ?: emptyList()
        categoryAdapter.categories.clear()
        categoryAdapter.categories.addAll(categoryList)
        // Every row is redrawn because the list was replaced as a whole.
        categoryAdapter.notifyDataSetChanged()

        val title = conf.title

        // An empty title hides the whole location container, icon included. Any non-empty title,
        // even one made only of spaces, shows it.
        if(title.isNotEmpty()){
            binding.locationText.text = title
            binding.locationContainer.makeVisible()
        }else{
            binding.locationContainer.hideView()
        }
        val subTitle = conf.config.data.text
        binding.text.text = subTitle
        // The subtitle shows only when it is non-null and not blank. A null subtitle gives null ==
        // false, which is false, and "  " gives isBlank true, so both are hidden.
        binding.text.visibility = if (subTitle?.isBlank() == false) View.VISIBLE else View.GONE

    }

    override fun updateViewWithPayload(data: WidgetViewConfig?, payload: Any?) {

    }

}
