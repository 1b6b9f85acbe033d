package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewMedium;
import com.android.zero.customview.views.DirectCommentBox;
import com.android.zero.feed.presentation.views.StoryUserImageView;

/**
 * Binding for a comment panel with a DirectCommentBox, an image, a RecyclerView and a content
 * layout under a plain View root.
 */
public final class CommentBoxBinding implements ViewBinding {
    
    @NonNull
    public final View rootView;
    
    @NonNull
    public final DirectCommentBox commentBox;
    
    @NonNull
    public final ImageView imageView;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Arguments are positional and stored without null checks. Reordering them at a call site
     * binds the wrong views.
     */
    public CommentBoxBinding(
        @NonNull View rootView,
        @NonNull DirectCommentBox commentBox,
        @NonNull StoryUserImageView userImage,
        @NonNull ImageView imageView,
        @NonNull RecyclerView recyclerView,
        @NonNull ZeroTextViewMedium userName,
        @NonNull LinearLayout contentLayout,
        @NonNull ConstraintLayout constraintLayout
    ) {
        this.rootView = rootView;
        this.commentBox = commentBox;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
    }

    /**
     * The root can be any View subclass; it is returned exactly as passed in.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
