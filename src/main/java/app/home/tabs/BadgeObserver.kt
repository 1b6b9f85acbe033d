/*
 * Renders an observed count into the itemView's setting TextView, and hides that view when the
 * count is not positive.
 */
package app.home.tabs

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.android.zero.R
import app.share.hideView
import app.share.makeVisible

class BadgeObserver(private val itemView: View) : Observer<Int> {
    override fun onChanged(count: Int) {
        (itemView.findViewById<TextView>(R.id.setting)).makeVisible()
        // For example, 150 shows "99+", 7 shows "7", and 0 or -3 hide the view.
        if (count > 99) itemView.findViewById<TextView>(R.id.setting).text = "99+"
        else if (count > 0) itemView.findViewById<TextView>(R.id.setting).text = count.toString()
        else {
            (itemView.findViewById<TextView>(R.id.setting)).hideView()
        }
    }
}
