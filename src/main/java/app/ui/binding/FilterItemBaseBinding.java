/*
 * Abstract data-binding base for a filter row, holding two LinearLayouts, an arrow image, a text
 * view and a plain View that a subclass passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FilterItemBaseBinding extends ViewDataBinding {
  // our views are put as public properties of the Base class and injected by the sub class

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout changeLocationLL;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final View horiLine;

  /**
   * Parameter order differs from field order: changeLocationLL is the first view argument and
   * bottomLayout the last. Both are LinearLayouts, so swapping them still compiles.
   */
  public FilterItemBaseBinding(Object _bindingComponent, View root, int localFieldCount,
      LinearLayout changeLocationLL,
      ImageView downArrow,
      TextView filterText,
      View horiLine,
      LinearLayout bottomLayout) {

    super(_bindingComponent, root, localFieldCount);
    this.bottomLayout = bottomLayout;
    this.changeLocationLL = changeLocationLL;
    this.downArrow = downArrow;
    this.filterText = filterText;
    this.horiLine = horiLine;
  }
}
