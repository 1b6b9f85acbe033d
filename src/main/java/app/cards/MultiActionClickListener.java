/*
 * A shared click listener is driven by an integer type and a target whose class that type fixes.
 * Type 0 dismisses a bottom sheet and reports a negative choice. Type 1 passes the deep link of a
 * products card's second item to the card. Type 2 opens a people tab inside the people-near
 * screen's container. Type 3 goes back from notifications, and any higher type hands the click to
 * the navigation fragment.
 */
package app.cards;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.android.zero.customview.data.ProductsCardDataConfig;
import com.android.zero.dtos.response.MultiProductItem;
import com.android.zero.dtos.response.MultiProductsCard;
import com.android.zero.people.PeopleTabFragment;
import com.android.zero.ui.notifications.NotificationsFragment;

import java.util.List;

import app.navigation.NavigationFragment;
import app.people.ui.PeopleNearFragment;
import app.share.ActivityExtKt;
import app.ui.binding.FragmentPeopleNearBinding;
import app.widgetview.ProductsCardView;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                GenericBottomSheet confirmDialogFragment = (GenericBottomSheet) target;
                Intrinsics.checkNotNullParameter(confirmDialogFragment, "this$0");
                // The sheet is dismissed before the listener runs, so the listener is notified
                // with the sheet already closing; a null listener leaves only the dismissal.
                confirmDialogFragment.dismiss();
                GenericBottomSheet.ConfirmListener confirmListener = confirmDialogFragment.getListener();
                if (confirmListener != null) {
                    confirmListener.oNegativeClick();
                    return;
                }
                return;
            case 1:
                ProductsCardView productsCardView = (ProductsCardView) target;
                Intrinsics.checkNotNullParameter(productsCardView, "this$0");
                ProductsCardDataConfig productsCardDataConfig = productsCardView.getCardConfig();
                if (productsCardDataConfig != null) {
                    MultiProductsCard data = productsCardDataConfig.getData();
                    if (data != null) {
                        List<MultiProductItem> items = data.getItems();
                        // At least two items are required because index 1 is used. A null config,
                        // data, list or item anywhere in the chain turns the click into a no-op,
                        // as does a list of 0 or 1 items.
                        if (items != null && items.size() > 1) {
                            MultiProductItem multiProductItem = items.get(1);
                            if (multiProductItem != null) {
                                productsCardView.onCenteredCardChanged(multiProductItem.getDeepLink());
                            }
                        }
                    }
                }
                return;
            case 2:
                PeopleNearFragment peopleNearFragment = (PeopleNearFragment) target;
                Intrinsics.checkNotNullParameter(peopleNearFragment, "this$0");
                FragmentManager supportFragmentManager = peopleNearFragment.requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "requireActivity().supportFragmentManager");
                PeopleTabFragment peopleTabFragment = new PeopleTabFragment();
                Bundle bundle2 = new Bundle();
                // The new tab receives suggFlag set to false and an explicitly cleared listener
                // before it is attached.
                bundle2.putBoolean("suggFlag", false);
                peopleTabFragment.setArguments(bundle2);
                peopleTabFragment.setListener(null);
                FragmentPeopleNearBinding feedScreenBinding = peopleNearFragment.binding;
                // binding is a late-initialised property, so clicking before it is set throws
                // UninitializedPropertyAccessException rather than a NullPointerException.
                if (feedScreenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FrameLayout frameLayout = feedScreenBinding.flContainer;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.flContainer");
                // The tab fragment goes into the flContainer frame through the activity's fragment
                // manager, not the fragment's child manager.
                ActivityExtKt.addFragmentToView(supportFragmentManager, peopleTabFragment, frameLayout, true, false);
                return;
            case 3:
                NotificationsFragment notificationsFragment = (NotificationsFragment) target;
                Intrinsics.checkNotNullParameter(notificationsFragment, "this$0");
                notificationsFragment.requireActivity().onBackPressed();
                return;
            // Every type from 4 upward lands here, so the target must be a NavigationFragment.
            default:
                NavigationFragment navigationFragment = (NavigationFragment) target;
                NavigationFragment instance = NavigationFragment.instance;
                Intrinsics.checkNotNullParameter(navigationFragment, "this$0");
                navigationFragment.handleClick();
                return;
        }
    }
}
