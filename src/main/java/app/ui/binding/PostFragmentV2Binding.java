/*
 * Abstract data binding base for a post and comment composing layout. It receives its views from a
 * generated subclass and stores them in public final fields. Many fields carry a different name
 * than the parameter they come from. Several views are written into two or three fields, so one
 * object answers to more than one name. A few parameters are dropped, and two non-final fields
 * wait for the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.creation.ui.AudioViewRecorderContainer;
import com.android.zero.customview.views.AudioTipsCustomView;
import com.android.zero.feed.presentation.views.CommentsSuggestion;
import com.android.zero.feed.presentation.views.StoryUserImageView;

public abstract class PostFragmentV2Binding extends ViewDataBinding {
    /**
     * Same TextView as title; both come from countText.
     */
    @NonNull
    public final TextView countText;
    /**
     * Same LinearLayout as addLayout.
     */
    @NonNull
    public final LinearLayout bottomBar;
    /**
     * Comes from durationText, which is also stored as addPollButton, so both fields are one view.
     */
    @NonNull
    public final TextView addOptionButton;
    /**
     * Holds playerControlViewAudio; the other PlayerControlView parameter is not stored.
     */
    @NonNull
    public final PlayerControlView audioPlayer;
    @NonNull
    public final AudioTipsCustomView audioTips;
    @NonNull
    public final Group group;
    @NonNull
    public final TextView hint;
    /**
     * Comes from the commentField parameter.
     */
    @NonNull
    public final EditText captionText;
    /**
     * Also stored as anonymousCheck and ideasToggle, so all three fields are one CheckBox and a
     * state change made through any of them is seen by the others.
     */
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView avatar;
    /**
     * Comes from the suggestions parameter.
     */
    @NonNull
    public final CommentsSuggestion commentsSuggestion;
    @NonNull
    public final LinearLayout actionLayout;
    /**
     * Also stored as createPollText and pollButton.
     */
    @NonNull
    public final TextView label;
    /**
     * Also stored as tipsTextView.
     */
    @NonNull
    public final TextView timerText;
    @NonNull
    public final ImageView cancelIcon;
    /**
     * Also stored as creationIdeasRL.
     */
    @NonNull
    public final RelativeLayout recordLayout;
    @NonNull
    public final ImageView closeIcon;
    /**
     * Also stored as generatePoll.
     */
    @NonNull
    public final ImageView micIcon;
    @NonNull
    public final RecyclerView commentsList;
    @NonNull
    public final RecyclerView repliesList;
    /**
     * Also stored as optionContainer and pollOptionsLayout, so all three are one LinearLayout.
     */
    @NonNull
    public final LinearLayout commentsLayout;
    /**
     * Comes from the rootLayout parameter.
     */
    @NonNull
    public final ConstraintLayout parentLayout;
    /**
     * Comes from the avatarIcon parameter.
     */
    @NonNull
    public final StoryUserImageView parentUser;
    @NonNull
    public final ZeroTextViewBold userName;
    /**
     * Also stored as pollLayout.
     */
    @NonNull
    public final RelativeLayout recorderLayout;
    /**
     * Also stored as replyInput and pollQuestion; text set through one field is the text of all
     * three.
     */
    @NonNull
    public final EditText replyField;
    /**
     * Also stored as postButton.
     */
    @NonNull
    public final TextView replyLabel;
    /**
     * Comes from the footerLayout parameter.
     */
    @NonNull
    public final LinearLayout postCheckBoxLL;
    /**
     * Also stored as audioPreviewLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Also stored as progressBarLL.
     */
    @NonNull
    public final LinearLayout inputLayout;
    /**
     * Comes from the toolsLayout parameter.
     */
    @NonNull
    public final LinearLayout recordAudioContainer;
    /**
     * Comes from the constraintRoot parameter.
     */
    @NonNull
    public final AudioViewRecorderContainer recordAudioUi;
    @NonNull
    public final ImageView recordIcon;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ImageView sendIcon;
    /**
     * Comes from the txtHint parameter.
     */
    @NonNull
    public final TextView totalUsers;
    /**
     * Also stored as uploadMediaCta.
     */
    @NonNull
    public final TextView txtHintSubtitle;
    @NonNull
    public final StoryUserImageView userProfile;
    // The same views under the names of their ids in post_fragment_v2, as the post creation code
    // reads them.
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView postButton;
    @NonNull
    public final TextView createPollText;
    @NonNull
    public final TextView pollButton;
    @NonNull
    public final RelativeLayout creationIdeasRL;
    @NonNull
    public final CheckBox anonymousCheck;
    @NonNull
    public final CheckBox ideasToggle;
    @NonNull
    public final TextView uploadMediaCta;
    @NonNull
    public final ImageView generatePoll;
    @NonNull
    public final EditText replyInput;
    @NonNull
    public final EditText pollQuestion;
    @NonNull
    public final LinearLayout optionContainer;
    @NonNull
    public final LinearLayout pollOptionsLayout;
    @NonNull
    public final ConstraintLayout audioPreviewLayout;
    @NonNull
    public final LinearLayout progressBarLL;
    @NonNull
    public final TextView tipsTextView;
    @NonNull
    public final LinearLayout addLayout;
    @NonNull
    public final TextView addPollButton;
    @NonNull
    public final RelativeLayout pollLayout;
    // Views the superclass constructor takes no argument for; the subclass sets them.
    public TextView recordText;
    /**
     * Typed as plain View and not final, so it stays null until a subclass assigns it.
     */
    public View timerContainer;

    /**
     * Four parameters are kept in no field: playerControlView, infoText, optionsLayout and
     * recordButtonLayout.
     */
    public PostFragmentV2Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView countText, LinearLayout bottomBar, TextView durationText, PlayerControlView playerControlViewAudio, PlayerControlView playerControlView, AudioTipsCustomView audioTips, Group group, TextView hint, EditText commentField, CheckBox checkBox, ImageView avatar, CommentsSuggestion suggestions, LinearLayout actionLayout, TextView label, TextView timerText, ImageView cancelIcon, RelativeLayout recordLayout, ImageView closeIcon, ImageView micIcon, TextView infoText, RecyclerView commentsList, RecyclerView repliesList, LinearLayout commentsLayout, ConstraintLayout rootLayout, StoryUserImageView avatarIcon, ZeroTextViewBold userName, LinearLayout optionsLayout, RelativeLayout recorderLayout, EditText replyField, TextView replyLabel, LinearLayout footerLayout, ConstraintLayout contentLayout, LinearLayout inputLayout, LinearLayout toolsLayout, AudioViewRecorderContainer constraintRoot, ImageView recordIcon, ScrollView scrollView, ImageView sendIcon, RelativeLayout recordButtonLayout, TextView txtHint, TextView txtHintSubtitle, StoryUserImageView userImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.bottomBar = bottomBar;
        this.addOptionButton = durationText;
        this.audioPlayer = playerControlViewAudio;
        this.audioTips = audioTips;
        this.group = group;
        this.hint = hint;
        this.captionText = commentField;
        this.checkBox = checkBox;
        this.avatar = avatar;
        this.commentsSuggestion = suggestions;
        this.actionLayout = actionLayout;
        this.label = label;
        this.timerText = timerText;
        this.cancelIcon = cancelIcon;
        this.recordLayout = recordLayout;
        this.closeIcon = closeIcon;
        this.micIcon = micIcon;
        this.commentsList = commentsList;
        this.repliesList = repliesList;
        this.commentsLayout = commentsLayout;
        this.parentLayout = rootLayout;
        this.parentUser = avatarIcon;
        this.userName = userName;
        this.recorderLayout = recorderLayout;
        this.replyField = replyField;
        this.replyLabel = replyLabel;
        this.postCheckBoxLL = footerLayout;
        this.contentLayout = contentLayout;
        this.inputLayout = inputLayout;
        this.recordAudioContainer = toolsLayout;
        this.recordAudioUi = constraintRoot;
        this.recordIcon = recordIcon;
        this.scrollView = scrollView;
        this.sendIcon = sendIcon;
        this.totalUsers = txtHint;
        this.txtHintSubtitle = txtHintSubtitle;
        this.userProfile = userImage;
        // From here on each field reuses a view already stored above, so these assignments add
        // names but no new views.
        this.title = countText;
        this.postButton = replyLabel;
        this.createPollText = label;
        this.pollButton = label;
        this.creationIdeasRL = recordLayout;
        this.anonymousCheck = checkBox;
        this.ideasToggle = checkBox;
        this.uploadMediaCta = txtHintSubtitle;
        this.generatePoll = micIcon;
        this.replyInput = replyField;
        this.pollQuestion = replyField;
        this.optionContainer = commentsLayout;
        this.pollOptionsLayout = commentsLayout;
        this.audioPreviewLayout = contentLayout;
        this.progressBarLL = inputLayout;
        this.tipsTextView = timerText;
        this.addLayout = bottomBar;
        this.addPollButton = durationText;
        this.pollLayout = recorderLayout;
    }
}
