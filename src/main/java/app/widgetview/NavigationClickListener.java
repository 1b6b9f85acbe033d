/*
 * Dispatches four navigation taps by type. Type 0 opens the deep link of one product in a
 * multi-product card. Types 1 and 2 act as back buttons for a people tab and a payment preview
 * screen. Any other value closes a media picker.
 */
package app.widgetview;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.android.zero.customview.data.ProductsCardDataConfig;
import com.android.zero.dtos.response.MultiProductItem;
import com.android.zero.dtos.response.MultiProductsCard;
import com.android.zero.people.PeopleTabFragment;

import java.util.List;

import mediapicker.NavigationFragment;
import payment.PaymentPreviewFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public NavigationClickListener(Object target, int type) {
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
                        // Fourth product of the card
                        MultiProductItem item = items.get(3);
                        if (item != null) {
                            cardView.onCenteredCardChanged(item.getDeepLink());
                        }
                    }
                }
            }
        } else if (action == 1) {
            Fragment fragment = (PeopleTabFragment) this.target;
            ComponentActivity activity = fragment.getActivity();
            // A detached fragment has no activity, so the back press is skipped instead of
            // failing.
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (action == 2) {
            Fragment fragment = (PaymentPreviewFragment) this.target;
            // Unlike the people tab branch, requireActivity throws IllegalStateException if the
            // fragment is detached.
            fragment.requireActivity().onBackPressed();
        } else {
            ((NavigationFragment) this.target).handleClose();
        }
    }
}
