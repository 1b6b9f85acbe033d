package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewBold;

/**
 * Binding for two cards and a bold title under a ConstraintLayout root.
 */
public final class CardPairBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final CardView cardOne;
    
    @NonNull
    public final ZeroTextViewBold titleText;
    
    @NonNull
    public final ImageView imageOne;
    
    @NonNull
    public final CardView cardTwo;

    /**
     * Four ImageView parameters sit near each other. The third argument becomes imageOne, so
     * reordering them still compiles but binds a different image. cardOne and cardTwo share a type
     * in the same way.
     */
    public CardPairBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull CardView cardOne,
        @NonNull ImageView imageTwo,
        @NonNull ImageView imageOne,
        @NonNull CardView cardTwo,
        @NonNull ImageView badgeImage,
        @NonNull ImageView tagImage,
        @NonNull ConstraintLayout buttonLayout,
        @NonNull ZeroTextViewBold titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView descText
    ) {
        this.rootLayout = rootLayout;
        this.cardOne = cardOne;
        this.imageOne = imageOne;
        this.cardTwo = cardTwo;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
