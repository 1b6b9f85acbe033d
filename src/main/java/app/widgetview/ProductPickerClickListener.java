/*
 * Dispatches three taps by type. Type 0 opens the deep link of a product in a multi-product card.
 * Type 1 shows a people tab inside a nearby-people screen. Any other value confirms a media
 * picker's selection. target is cast per branch, so it must match the type given to the
 * constructor.
 */
package app.widgetview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.android.zero.customview.data.ProductsCardDataConfig;
import com.android.zero.dtos.response.MultiProductItem;
import com.android.zero.dtos.response.MultiProductsCard;
import com.android.zero.people.PeopleTabFragment;
import com.anilokcun.uwmediapicker.R;

import java.util.List;

import app.people.ui.PeopleNearFragment;
import app.share.ActivityExtKt;
import app.util.AppUtils;
import kotlinx.coroutines.BuildersKt;
import mediapicker.NavigationFragment;
import mediapicker.SelectMediaTask;

public final class ProductPickerClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ProductPickerClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.type;
        if (action == 0) {
            ProductsCardView cardView = (ProductsCardView) this.target;
            ProductsCardDataConfig config = cardView.getCardConfig();
            if (config != null) {
                MultiProductsCard data = config.getData();
                if (data != null) {
                    List<MultiProductItem> items = data.getItems();
                    if (items != null) {
                        // Third product of the card
                        MultiProductItem item = items.get(2);
                        if (item != null) {
                            cardView.onCenteredCardChanged(item.getDeepLink());
                        }
                    }
                }
            }
        } else if (action == 1) {
            PeopleNearFragment fragment = (PeopleNearFragment) this.target;
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            PeopleTabFragment peopleTabFragment = new PeopleTabFragment();
            Bundle bundle = new Bundle();
            // The arguments are set before the fragment is added to the child manager, as Fragment
            // requires.
            bundle.putBoolean("suggFlag", false);
            peopleTabFragment.setArguments(bundle);
            peopleTabFragment.setListener(null);
            FrameLayout container = fragment.binding.flContainer;
            // The tab is placed in the screen's flContainer through the child fragment manager, so
            // its lifecycle follows this fragment.
            ActivityExtKt.addFragmentToView(childFragmentManager, peopleTabFragment, container, true, false);
        } else {
            NavigationFragment picker = (NavigationFragment) this.target;
            // An empty selection shows an error toast and closes the picker instead of starting
            // the selection task.
            if (picker.getSelectedMedia().isEmpty()) {
                Context context = picker.requireContext();
                AppUtils.INSTANCE.showToast(context, R.string.uwmediapicker_toast_error_media_select_failed, 0);
                picker.dismiss();
            } else {
                // Default context and start; the task runs on the picker's scope and is cancelled
                // with it.
                BuildersKt.launch(picker.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SelectMediaTask(picker, null));
            }
        }
    }
}
