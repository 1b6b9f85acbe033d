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

/**
 * Abstract data binding base. A subclass maps the inflated views and passes them in, and each
 * field is final, so it refers to the same view for the binding's whole life.
 */
public abstract class ShareContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView copyLinkText;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout copyLinkView;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ConstraintLayout clShareContainer;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final Button doneButton;
    @NonNull
    public final ImageView ivCopyImg;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final CoordinatorLayout coordinatorLayoutUpload;
    @NonNull
    public final ImageView ivCopyLink;
    @NonNull
    public final ProgressBar imageProgressBar;
    @NonNull
    public final ShareCustomView shareCardView;
    @NonNull
    public final ProgressBar shareProgressBar;
    @NonNull
    public final LinearLayout linkLayout;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ImageView socialShareIcon;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final Button shareCopyLinkButton;
    @NonNull
    public final TextView shareLinkText;

    public ShareContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView copyLinkText, LinearLayout bottomLayout, LinearLayout copyLinkView, TextView shareText, CoordinatorLayout coordinator, ConstraintLayout clShareContainer, ImageView closeIcon, Button doneButton, TextView tvImageDivVisible, ImageView ivCopyImg, RelativeLayout loaderLayout, LottieAnimationView lottieView, CoordinatorLayout coordinatorLayoutUpload, TextView updatePostTextView, ImageView ivCopyLink, RecyclerView imageShareRecyclerview, ProgressBar imageProgressBar, ShareCustomView shareCardView, ProgressBar shareProgressBar, TextView txtImageDivVisible, LinearLayout linkLayout, TextView labelText, ConstraintLayout contentLayout, LinearLayout optionsLayout, TextView footerText, TextView messageText, ImageView socialShareIcon, RelativeLayout overlayLayout, TextView headerText, Button shareCopyLinkButton, TextView shareLinkText) {
        // _localFieldCount sizes ViewDataBinding's tracking of observable fields, so pass the
        // number the subclass actually observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.copyLinkText = copyLinkText;
        this.bottomLayout = bottomLayout;
        this.copyLinkView = copyLinkView;
        this.coordinator = coordinator;
        this.clShareContainer = clShareContainer;
        this.closeIcon = closeIcon;
        this.doneButton = doneButton;
        this.ivCopyImg = ivCopyImg;
        this.lottieView = lottieView;
        this.coordinatorLayoutUpload = coordinatorLayoutUpload;
        this.ivCopyLink = ivCopyLink;
        this.imageProgressBar = imageProgressBar;
        this.shareCardView = shareCardView;
        this.shareProgressBar = shareProgressBar;
        this.linkLayout = linkLayout;
        this.optionsLayout = optionsLayout;
        this.footerText = footerText;
        this.socialShareIcon = socialShareIcon;
        this.headerText = headerText;
        this.shareCopyLinkButton = shareCopyLinkButton;
        this.shareLinkText = shareLinkText;
    }
}
