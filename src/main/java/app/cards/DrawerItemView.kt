/*
 * Renders a single drawer row for a CustomDrawerItem: inflates the row layout into this
 * LinearLayout, fills the icon and title from the item, and hands clicks on the inner row to an
 * ActionClickListener built with this view.
 */
package app.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.dto.CustomDrawerItem
import com.bumptech.glide.Glide

class DrawerItemView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    val item: CustomDrawerItem,
    val onClick: (() -> Unit)? = null
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        inflate(getContext(), R.layout.custom_settings_drawer_item_view, this)
        val drawerItemLL = findViewById<LinearLayout>(R.id.drawerItem)
        val drawerItemTv = findViewById<TextView>(R.id.drawerItemTv)
        val drawerIconIv = findViewById<ImageView>(R.id.drawerIconIv)


        // An icon is loaded only for a non-empty value; otherwise the image view keeps whatever
        // the layout gives it.
        if(!item.icon.isNullOrEmpty()) {
            Glide.with(ApplicationContext.context).load(item.icon).fitCenter()
                .into(drawerIconIv)
        }

        drawerItemTv.text = item.title?: ""

        drawerItemLL.setOnClickListener(
            ActionClickListener(this, 0)
        )
    }
}
