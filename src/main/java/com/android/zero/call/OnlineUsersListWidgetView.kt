/*
 * Shows a horizontal list loaded from the config URL, with a header title and a tappable count row
 * that opens the full list as a grid. The init block inflates item_call_view and wraps its child
 * views in a ListWithHeaderBinding, and updateView then stores the config and does the first load
 * once. updateView also registers two observers on the shared CommonViewModel.missCallCount, and
 * each emission clears the list and reloads it from the URL. updateView must run before onClick or
 * any count emission, because both read the lateinit widgetConfig, and onDetachedFromWindow
 * removes the observers again.
 */
package com.android.zero.call

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.feed.actions.WidgetView
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.common.views.ZeroTextViewBold
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView
import com.android.zero.viewmodels.CommonViewModel
import app.ui.binding.ListWithHeaderBinding
import app.links.appendQuery
import app.feed.listeners.WidgetListener
import app.share.commitFragment

class OnlineUsersListWidgetView constructor(
    context: Context,
    attr: AttributeSet? = null
) :
    ConstraintLayout(context, attr),
    WidgetView<OnlineUsersListViewConfig, WidgetListener>,
    View.OnClickListener {
    /**
     * Assigned only in updateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var widgetConfig: OnlineUsersListViewConfig
    private var binding: ListWithHeaderBinding
    /**
     * Guards against reloading the URL each time updateView runs; onMissCallCountUpdate clears it
     * so a later updateView loads again.
     */
    private var alreadyRendered: Boolean = false
    /**
     * Kept so the same instance can be removed from missCallCount later, because removeObserver
     * matches by instance.
     */
    var observer: Observer<Int>? =null
    var refresh: Observer<Int>? =null


    /**
     * The count value is ignored; any emission just empties the list and reloads the same URL.
     */
    private fun onMissCallCountUpdate(count:Int){
        alreadyRendered=false
        binding.recyclerView.setEmpty()
        // Building a char array and joining it back gives a string equal to url, so the loaded
        // address is unchanged.
        binding.recyclerView.loadUrl(widgetConfig.onlineUsersListDataConfig.url.toCharArray().concatToString())
    }


    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_call_view, this, false)
        addView(view)
        val lnHeader: RelativeLayout? = ViewBindings.findChildViewById(view, R.id.lnHeader)
        val peopleList: GlobalRecyclerView? = ViewBindings.findChildViewById(view, R.id.peopleList)
        val tvHeaderTxt: ZeroTextViewBold? = ViewBindings.findChildViewById(view, R.id.tvHeaderTxt)
        val tvOnlineUser: TextView? = ViewBindings.findChildViewById(view, R.id.tvOnlineUser)
        // The lookups are nullable, so a layout without any one of these ids fails here rather
        // than on a later field access.
        if (lnHeader == null || peopleList == null || tvHeaderTxt == null || tvOnlineUser == null) {
            // Names the first missing id, checked in the order lnHeader, peopleList, tvHeaderTxt,
            // tvOnlineUser.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        when {
                            lnHeader == null -> R.id.lnHeader
                            peopleList == null -> R.id.peopleList
                            tvHeaderTxt == null -> R.id.tvHeaderTxt
                            else -> R.id.tvOnlineUser
                        }
                    )
                )
            )
        }
        // The root of item_call_view must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        binding = ListWithHeaderBinding((view as ConstraintLayout?)!!, lnHeader, peopleList, tvHeaderTxt, tvOnlineUser)
        initUI()

    }

    fun initUI() {
        val recyclerView = binding.recyclerView.recyclerView
        // A horizontal, non-reversed layout lays the items out left to right in one row.
        val linearLayoutManager = LinearLayoutManager(recyclerView.context,
            RecyclerView.HORIZONTAL, false)
        RecyclerConfigurator.configureRecycler(linearLayoutManager, true, 4, recyclerView,linearLayoutManager)
        setOnClickListeners()


    }

    override fun updateListener(listener: WidgetListener) {
        TODO("Not yet implemented")
    }

    override fun updateView(widgetConfig: OnlineUsersListViewConfig) {

        this.widgetConfig = widgetConfig
        // Removing the previous pair first keeps repeated updateView calls from stacking extra
        // observers on the shared LiveData.
        observer?.let { CommonViewModel.missCallCount.removeObserver(it) }
        refresh?.let { CommonViewModel.missCallCount.removeObserver(it) }
        observer=Observer<Int>() { count ->
                onMissCallCountUpdate(count)
        }
        refresh=Observer<Int>(){ count ->
            onMissCallCountUpdate(0)
        }
        // observeForever is not bound to a lifecycle. These registrations last until the next
        // updateView or onDetachedFromWindow removes them.
        observer?.let {
            CommonViewModel.missCallCount.observeForever(observer!!)
        }
        refresh?.let {
            CommonViewModel.missCallCount.observeForever(refresh!!)
        }
        // Later calls still re-register the observers above but skip the badge push, the reload
        // and the title.
        if(alreadyRendered){
            return
        }
        // Only a non-null count is pushed to the shared view model, so a config without one leaves
        // the existing value alone.
        widgetConfig.onlineUsersListDataConfig.missCallCount?.let { mCallBadgeCount ->
            mCallBadgeCount.toInt();
            CommonViewModel.updateMissCallCount(widgetConfig.onlineUsersListDataConfig.missCallCount)
        }

        binding.recyclerView.setEmpty()
        binding.recyclerView.loadUrl(widgetConfig.onlineUsersListDataConfig.url.toCharArray().concatToString())
        alreadyRendered=true

        // A null title leaves whatever text the header already shows.
        widgetConfig.onlineUsersListDataConfig.title?.let {
            binding.boldText.text=it
        }
    }


    /**
     * Payload updates change nothing here.
     */
    override fun updateViewWithPayload(widgetConfig: OnlineUsersListViewConfig, payload: Any?) {
    }

    override fun onClick(v: View?) {
        // A null view throws on the !!, and only the tvOnlineUser id opens the fragment.
        if (R.id.tvOnlineUser == v!!.id) {
            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
                .commitFragment(
                    OnLineUsersFragment.getInstance(widgetConfig.onlineUsersListDataConfig.url.appendQuery("grid=true"),widgetConfig.onlineUsersListDataConfig.title),
                    android.R.id.content,
                    true,
                    true,
                    0,
                    0,
                    false
                )
        }
    }

    /**
     * Removing both observers stops the shared LiveData from holding this view after it leaves the
     * window; they come back only when updateView runs again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if(observer!=null){
            CommonViewModel.missCallCount.removeObserver(observer!!)
        }
        if(refresh!=null){
            CommonViewModel.missCallCount.removeObserver(refresh!!)
        }
    }

    fun setOnClickListeners() {
        binding.emptyText.setOnClickListener(this)
    }

}
