/*
 * Wraps a view tree that holds a comment box, the current user's image, a microphone icon, a list
 * and a reply layout. bind checks for seven child views by ID in a fixed order and throws with the
 * resource name of the first one missing. Otherwise it builds the binding, which keeps five of
 * them plus the root. The root is kept as a plain View with no cast, so bind accepts any root
 * type.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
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

public final class CommentBoxBinding implements ViewBinding {
    
    @NonNull
    public final View rootView;
    
    @NonNull
    public final DirectCommentBox commentBox;
    
    @NonNull
    public final ImageView micSpeak;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final LinearLayout replyLayout;

  @NonNull
  public final StoryUserImageView currentUserImage;

    /**
     * Each final field is assigned exactly once. The order of the assignments does not matter,
     * since none of them reads another field.
     */
    public CommentBoxBinding(
        @NonNull View rootView,
        @NonNull DirectCommentBox commentBox,
        @NonNull StoryUserImageView currentUserImage,
        @NonNull ImageView micSpeak,
        @NonNull RecyclerView recyclerView,
        @NonNull ZeroTextViewMedium userName,
        @NonNull LinearLayout replyLayout,
        @NonNull ConstraintLayout constraintLayout
    ) {
    this.currentUserImage = currentUserImage;
        this.rootView = rootView;
        this.commentBox = commentBox;
        this.micSpeak = micSpeak;
        this.recyclerView = recyclerView;
        this.replyLayout = replyLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static CommentBoxBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up, so the error after the block can report it.
    int id;
    missingId: {
      // Lookups run in a fixed order, commentBox first and then currentUserImage and so on. When
      // several views are missing, only the first one in this sequence is reported.
      id = R.id.commentBox;
      DirectCommentBox commentBox = ViewBindings.findChildViewById(rootView, id);
      if (commentBox == null) {
        break missingId;
      }

      id = R.id.currentUserImage;
      StoryUserImageView currentUserImage = ViewBindings.findChildViewById(rootView, id);
      if (currentUserImage == null) {
        break missingId;
      }

      id = R.id.micSpeak;
      ImageView micSpeak = ViewBindings.findChildViewById(rootView, id);
      if (micSpeak == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.userName;
      ZeroTextViewMedium userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // rootView is passed through uncast, so no ClassCastException can come from the root type
      // here.
      return new CommentBoxBinding(rootView, commentBox, currentUserImage, micSpeak, recyclerView, userName, replyLayout, constraintLayout);
    }
    // This line is reached only through a break, and id is then the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
