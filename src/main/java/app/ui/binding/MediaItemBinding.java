/*
 * Base data-binding class for a media item that keeps three ImageViews: a delete control, a play
 * icon and the main image. MediaItemBindingImpl maps them from the layout, and this constructor
 * stores them in parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MediaItemBinding extends ViewDataBinding {
	@NonNull
	public final ImageView deleteItem;
	@NonNull
	public final ImageView playIcon;
	@NonNull
	public final ImageView userImage;
	public MediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView deleteItem
		, ImageView playIcon
		, ImageView userImage
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.deleteItem = deleteItem;
		this.playIcon = playIcon;
		this.userImage = userImage;
	}
}
