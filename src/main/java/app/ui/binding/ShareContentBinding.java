/*
 * Abstract data binding base for a share layout whose views include two coordinator layouts, two
 * progress bars, a Lottie animation, a custom share view and share buttons. A generated subclass
 * passes the views in. The constructor keeps a subset of them in public final fields, some under
 * names that differ from their parameters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.zero.common.views.ShareCustomView;

public abstract class ShareContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView copyLinkText;
    @NonNull
    public final LinearLayout addRedirectButtonLL;
    @NonNull
    public final LinearLayout boostedLL;
    /**
     * Comes from the coordinator parameter.
     */
    @NonNull
    public final CoordinatorLayout bottomSheetLayout;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final ImageView crossButton;
    @NonNull
    public final Button doneButton;
    @NonNull
    public final ImageView closeIcon;
    /**
     * A Lottie animation view, whose playback is driven by callers.
     */
    @NonNull
    public final LottieAnimationView boostAnimation;
    /**
     * The second CoordinatorLayout, distinct from bottomSheetLayout.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayoutUpload;
    @NonNull
    public final ImageView copyIcon;
    /**
     * One of two progress bars; uploadProgress is the other.
     */
    @NonNull
    public final ProgressBar paymentProgress;
    @NonNull
    public final ShareCustomView actionButtonContainer;
    @NonNull
    public final ProgressBar uploadProgress;
    /**
     * Comes from the linkLayout parameter.
     */
    @NonNull
    public final LinearLayout promoteLL;
    /**
     * Comes from the optionsLayout parameter.
     */
    @NonNull
    public final LinearLayout shareLL;
    @NonNull
    public final TextView shareMessage;
    @NonNull
    public final ImageView whatsappIcon;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final Button shareButton;
    @NonNull
    public final TextView footerText;

  /**
   * Assigned first in the constructor, right after super, as are contentLayout and linkText; each
   * field is written once, so this order has no effect.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView linkText;

    /**
     * Of 31 view parameters, 24 are kept, each in exactly one field; boostedText,
     * tvImageDivVisible, loaderLayout, imageShareRecyclerview, txtImageDivVisible, labelText and
     * overlayLayout are accepted and dropped.
     */
    public ShareContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView copyLinkText, LinearLayout addRedirectButtonLL, LinearLayout boostedLL, TextView boostedText, CoordinatorLayout coordinator, ConstraintLayout mainLayout, ImageView crossButton, Button doneButton, TextView tvImageDivVisible, ImageView closeIcon, RelativeLayout loaderLayout, LottieAnimationView boostAnimation, CoordinatorLayout coordinatorLayoutUpload, TextView headerText, ImageView copyIcon, RecyclerView imageShareRecyclerview, ProgressBar paymentProgress, ShareCustomView actionButtonContainer, ProgressBar uploadProgress, TextView txtImageDivVisible, LinearLayout linkLayout, TextView labelText, ConstraintLayout contentLayout, LinearLayout optionsLayout, TextView shareMessage, TextView linkText, ImageView whatsappIcon, RelativeLayout overlayLayout, TextView shareText, Button shareButton, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.contentLayout = contentLayout;
    this.linkText = linkText;
        this.copyLinkText = copyLinkText;
        this.addRedirectButtonLL = addRedirectButtonLL;
        this.boostedLL = boostedLL;
        this.bottomSheetLayout = coordinator;
        this.mainLayout = mainLayout;
        this.crossButton = crossButton;
        this.doneButton = doneButton;
        this.closeIcon = closeIcon;
        this.boostAnimation = boostAnimation;
        this.coordinatorLayoutUpload = coordinatorLayoutUpload;
        this.copyIcon = copyIcon;
        this.paymentProgress = paymentProgress;
        this.actionButtonContainer = actionButtonContainer;
        this.uploadProgress = uploadProgress;
        this.promoteLL = linkLayout;
        this.shareLL = optionsLayout;
        this.shareMessage = shareMessage;
        this.whatsappIcon = whatsappIcon;
        this.shareText = shareText;
        this.shareButton = shareButton;
        this.footerText = footerText;
    }
}
