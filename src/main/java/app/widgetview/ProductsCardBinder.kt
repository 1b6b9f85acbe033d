/*
 * Inflates the products card item layout, attaches it to the owning ProductsCardView and builds a
 * view binding by finding each required child by ID. Each call inflates and adds another child
 * view to the owner. Any missing child makes construction fail with a NullPointerException naming
 * that child's resource.
 */
package app.widgetview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ProductsCardBinding as ProductsCardItemBinding
import com.android.zero.R
import com.android.zero.R.id as ViewIds
import com.android.zero.creation.ui.CloseMediaView
import com.ralvovio.R.id as PlutoIds

internal class ProductsCardBinder(
	private val context: Context,
	private val owner: ProductsCardView
) : () -> ProductsCardItemBinding {

	override fun invoke(): ProductsCardItemBinding {
		// attachToRoot is false, so the view takes layout params from the owner but is added
		// explicitly on the next line.
		val view = LayoutInflater.from(context).inflate(R.layout.products_card_item, owner, false)
		owner.addView(view)

		// Looks up a required child, failing with the resource name of the first missing one
		fun <T : View> findRequired(id: Int): T =
			ViewBindings.findChildViewById<T>(view, id)
				?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

		// The arguments must match the binding constructor's order. Casting the root to
		// ConstraintLayout throws if the layout's root is another type. The title ID comes from a
		// different R class than the other children.
		return ProductsCardItemBinding(
			view as ConstraintLayout,
			findRequired<TextView>(ViewIds.cta),
			findRequired<TextView>(ViewIds.description),
			findRequired<LinearLayout>(ViewIds.firstTwoProductsLL),
			findRequired<LinearLayout>(ViewIds.lasTwoProductsLL),
			findRequired<CloseMediaView>(ViewIds.mediaFour),
			findRequired<CloseMediaView>(ViewIds.mediaOne),
			findRequired<CloseMediaView>(ViewIds.mediaThree),
			findRequired<CloseMediaView>(ViewIds.mediaTwo),
			findRequired<CardView>(ViewIds.productFour),
			findRequired<TextView>(ViewIds.productNameFour),
			findRequired<TextView>(ViewIds.productNameOne),
			findRequired<TextView>(ViewIds.productNameThree),
			findRequired<TextView>(ViewIds.productNameTwo),
			findRequired<CardView>(ViewIds.productOne),
			findRequired<CardView>(ViewIds.productThree),
			findRequired<CardView>(ViewIds.productTwo),
			findRequired<TextView>(ViewIds.tag1),
			findRequired<TextView>(ViewIds.tag2),
			findRequired<TextView>(ViewIds.tag3),
			findRequired<TextView>(ViewIds.tag4),
			findRequired<TextView>(PlutoIds.title)
		)
	}
}
