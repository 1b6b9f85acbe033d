/*
 * A tap on one location entry in the complete-location view first shows a progress bar over a
 * placeholder background. It then reports the chosen item to the caller's listener and logs an
 * analytics event named for the item's level. Finally it has the view show the location level for
 * that item's type and id.
 */
package app.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.zero.common.views.CompleteLocationView;
import com.android.zero.onboard.models.StateItem;

import app.models.LocationLevel;
import app.share.CommonUtils;
import app.share.EventTracker;
import app.share.ViewUtils;
import feed.widget.OnStateChangedListener;

import kotlin.jvm.internal.Intrinsics;

public final class StateClickListener implements View.OnClickListener {
    public final CompleteLocationView view;
    public final StateItem stateItem;
    public final OnStateChangedListener locationItemClick;

    public StateClickListener(CompleteLocationView view, StateItem stateItem, OnStateChangedListener locationItemClick) {
        this.view = view;
        this.stateItem = stateItem;
        this.locationItemClick = locationItemClick;
    }

    @Override
    public final void onClick(View view) {
        CompleteLocationView this$0 = this.view;
        StateItem stateItem = this.stateItem;
        OnStateChangedListener locationItemClick = this.locationItemClick;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(stateItem, "$stateItem");
        Intrinsics.checkNotNullParameter(locationItemClick, "$locationItemClick");
        ProgressBar progressBar = this$0.binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        // The progress bar and background become visible before the listener call, so they already
        // show while it runs; nothing in this method hides them again.
        ViewUtils.makeVisible(progressBar);
        View linearLayout = this$0.binding.dummyBackGround;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.dummyBackGround");
        ViewUtils.makeVisible(linearLayout);
        // Logs the item's native place name under the CompleteLocationView tag.
        CommonUtils.INSTANCE.logDebug("CompleteLocationView", stateItem.getPlaceNameInNative());
        locationItemClick.onStateChanged(stateItem);
        String ty = stateItem.getTy();
        // The type string is matched against each LocationLevel's toString(). A null type, or one
        // matching no level, logs no event but still reaches showLocationLevel below.
        if (Intrinsics.areEqual(ty, LocationLevel.STATE.toString())) {
            EventTracker.Companion.trackEvent("onb_state_selected_from_feed", false);
        } else if (Intrinsics.areEqual(ty, LocationLevel.DISTRICT.toString())) {
            EventTracker.Companion.trackEvent("onb_district_selected_from_feed", false);
        } else if (Intrinsics.areEqual(ty, LocationLevel.SUB_DISTRICT.toString())) {
            EventTracker.Companion.trackEvent("onb_sub_district_selected_from_feed", false);
        }
        // showLocationLevel runs for every item, after the listener and tracking, with the raw
        // type and id.
        this$0.showLocationLevel(stateItem.getTy(), stateItem.getId());
    }
}
