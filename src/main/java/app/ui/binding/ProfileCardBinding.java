package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ProfileCardBinding - view binding for a card with text rows and two progress bars.
 */
public final class ProfileCardBinding implements ViewBinding {
    /**
     * This is the card itself and is what getRoot returns.
     */
    @NonNull
    public final CardView rootView;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ProgressBar progressOne;
    @NonNull
    public final ProgressBar progressTwo;
    @NonNull
    public final LinearLayout rowFour;
    @NonNull
    public final LinearLayout rowOne;
    @NonNull
    public final LinearLayout rowThree;
    @NonNull
    public final LinearLayout rowTwo;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView upsellText;
    @NonNull
    public final TextView valueText;
    /**
     * Some fields take differently named arguments. footerLayout holds rightLayout, progressOne
     * holds storyProgress and progressTwo holds inviteProgress. There are twenty positional
     * arguments with repeated types (LinearLayout, TextView, ProgressBar), so a reorder compiles
     * silently; the order must stay matched to the caller.
     */
    public ProfileCardBinding(@NonNull CardView rootView, @NonNull TextView titleText, @NonNull HorizontalScrollView scrollView,
                             @NonNull TextView subtitleText, @NonNull LinearLayout rowOne,
                             @NonNull LinearLayout actionsLayout, @NonNull LinearLayout rowTwo,
                             @NonNull LinearLayout rowThree, @NonNull LinearLayout rowFour,
                             @NonNull ConstraintLayout statsLayout, @NonNull ProgressBar storyProgress,
                             @NonNull ProgressBar inviteProgress, @NonNull TextView valueText,
                             @NonNull LinearLayout rightLayout, @NonNull TextView logsText,
                             @NonNull TextView upsellText, @NonNull ConstraintLayout bottomLayout,
                             @NonNull LinearLayout upsellLayout, @NonNull ImageView icon,
                             @NonNull TextView actionText) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.bottomLayout = bottomLayout;
        this.footerLayout = rightLayout;
        this.progressOne = storyProgress;
        this.progressTwo = inviteProgress;
        this.rowFour = rowFour;
        this.rowOne = rowOne;
        this.rowThree = rowThree;
        this.rowTwo = rowTwo;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.upsellText = upsellText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
