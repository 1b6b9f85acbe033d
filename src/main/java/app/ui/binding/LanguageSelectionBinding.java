package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;

/**
 * A base binding class representing the layout of a language selection item.
 *
 * It extends from ViewDataBinding allowing for data binding functionality.
 */
public abstract class LanguageSelectionBinding extends ViewDataBinding {

    /**
     * The root container layout that wraps the language selection item.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A visual separator used to separate the language item from other UI elements.
     */
    @NonNull
    public final View separator;

    /**
     * Constructor for the LanguageSelectionBinding class.
     *
     * @param component The binding component.
     * @param root The root view of the layout.
     * @param localFieldCount The number of local fields in this binding class.
     * @param rootLayout The root layout container for the language selection item.
     * @param languageName The TextView displaying the name of the language.
     * @param languageSelectionIcon The ImageView for the icon indicating the selected language.
     * @param separator A view separator element.
     */
    public LanguageSelectionBinding(final Object component, final View root, final int localFieldCount,
                                    final ConstraintLayout rootLayout, final ZeroTextView languageName,
                                    final ImageView languageSelectionIcon, final View separator) {
        // The superclass call must come first. localFieldCount sizes the base class's table of
        // observed fields, and LanguageItemBinding passes 0 because it observes nothing.
        super(component, root, localFieldCount);
        // rootLayout and separator are the only views kept as fields. Subclasses use rootLayout to
        // clear its tag after mapping.
        this.rootLayout = rootLayout;
        this.separator = separator;
    }
}
