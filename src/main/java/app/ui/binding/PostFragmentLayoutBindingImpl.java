/*
 * Concrete data binding for a post creation layout with two page containers, media previews, an
 * audio player, a category list and post controls. The constructor maps the inflated tree into 32
 * slots through the static id table, casts each slot to its view type and passes them to the
 * superclass. It accepts one variable, a view model at id 2, but binds no expressions. So its only
 * state is mDirtyFlags, which invalidateAll marks pending, hasPendingBindings reports and
 * executeBindings clears, all under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zero.R;
import com.android.zero.creation.viewmodels.PostViewModel;

public class PostFragmentLayoutBindingImpl extends PostFragmentLayoutBinding {

    /**
     * Keys are view ids, values are slot indexes 1 to 31; slot 0 is the root and needs no entry.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, all bits set, and the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.create_post_page_1, 1);
        sViewsWithIds.put(R.id.preview_media_post, 2);
        sViewsWithIds.put(R.id.player_view_video_preview, 3);
        sViewsWithIds.put(R.id.preview_image, 4);
        sViewsWithIds.put(R.id.mute_button, 5);
        sViewsWithIds.put(R.id.preview_text_post, 6);
        sViewsWithIds.put(R.id.user_image, 7);
        sViewsWithIds.put(R.id.user_name, 8);
        sViewsWithIds.put(R.id.bottom_content_section, 9);
        sViewsWithIds.put(R.id.audio_player, 10);
        sViewsWithIds.put(R.id.post_text_rl, 11);
        sViewsWithIds.put(R.id.upload_media_cta, 12);
        sViewsWithIds.put(R.id.upload_media_text, 13);
        sViewsWithIds.put(R.id.post_next_page, 14);
        sViewsWithIds.put(R.id.body_edittext, 15);
        sViewsWithIds.put(R.id.location_rl, 16);
        sViewsWithIds.put(R.id.location_icon, 17);
        sViewsWithIds.put(R.id.user_location_tv, 18);
        sViewsWithIds.put(R.id.change_location, 19);
        sViewsWithIds.put(R.id.media_rv_container, 20);
        sViewsWithIds.put(R.id.media_rv, 21);
        sViewsWithIds.put(R.id.create_post_page_2, 22);
        sViewsWithIds.put(R.id.toolbar, 23);
        sViewsWithIds.put(R.id.back_button, 24);
        sViewsWithIds.put(R.id.create_post_title, 25);
        sViewsWithIds.put(R.id.post_category_label, 26);
        sViewsWithIds.put(R.id.category_rv, 27);
        sViewsWithIds.put(R.id.post_button, 28);
        sViewsWithIds.put(R.id.cta_title, 29);
        sViewsWithIds.put(R.id.progress_bar_load, 30);
        sViewsWithIds.put(R.id.anonymous_check, 31);
    }

    public PostFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 32-element array indexed by the slot numbers in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
    }

    private PostFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, slot 31
        // comes first, and slot 0, the root RelativeLayout, is the seventeenth view argument.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[31]
                , (androidx.media3.ui.PlayerControlView) bindings[10]
                , (android.widget.ImageView) bindings[24]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[27]
                , (com.android.zero.common.views.ZeroTextViewSemiBold) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[29]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.RelativeLayout) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (android.widget.FrameLayout) bindings[20]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.media3.ui.PlayerView) bindings[3]
                , (android.widget.RelativeLayout) bindings[28]
                , (com.android.zero.common.views.ZeroTextViewBold) bindings[26]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.ProgressBar) bindings[30]
                , (androidx.appcompat.widget.Toolbar) bindings[23]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
                , (com.android.zero.common.views.ZeroTextView) bindings[18]
                , (com.android.zero.common.views.ZeroTextView) bindings[8]
        );
        // Runs after super has assigned contentContainer, and before setRootTag and invalidateAll.
        this.contentContainer.setTag(null);

        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true from construction until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2); hasPendingBindings tests for any nonzero value, so the
                // bit's position changes nothing else here.
                mDirtyFlags = 0x2L;
        }
        // Outside the lock, so the synchronized block only guards the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 2 is accepted and any other id returns false; accepting it neither changes
            // mDirtyFlags nor requests a rebind.
            if (2 == variableId) {
                // the view model is accepted but not stored
                PostViewModel viewModel = (PostViewModel) variable;
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every pending bit at once; no view is updated because there are no bound
            // expressions.
            mDirtyFlags = 0;
        }
    }
}
