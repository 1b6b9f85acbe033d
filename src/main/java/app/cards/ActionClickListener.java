/*
 * A single click listener serves several unrelated screens. It picks its behaviour from the
 * integer type set at construction and casts the stored target to the class that type expects.
 * Type 0 runs a drawer item's own action or else opens its link. Type 1 animates the map camera to
 * the saved location, at a zoom chosen so the configured default area fits the screen width. Type
 * 2 leaves the contact sync screen, and every other type resets a search view. Pairing a type with
 * a target of another class fails with a ClassCastException only when the click happens.
 */
package app.cards;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.zero.feed.data.models.AppConfigModel;
import com.android.zero.feed.presentation.fragment.MapsFragment;
import com.google.android.libraries.maps.CameraUpdate;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.material.search.SearchView;

import app.locationpicker.SyncContactFragment;
import app.permission.DeepLinkHandler;
import app.share.AppConfigHelper;
import app.share.UserPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DrawerItemView drawerItemView = (DrawerItemView) target;
                Intrinsics.checkNotNullParameter(drawerItemView, "this$0");
                // A supplied callback wins: when it is present the item's link is never opened,
                // even if one is set.
                Function0<Unit> clickAction = drawerItemView.getOnClick();
                if (clickAction != null) {
                    clickAction.invoke();
                    return;
                }
                String link = drawerItemView.getItem().getLink();
                // Null and empty links both fall through, so an item with neither callback nor
                // link ignores the click.
                if (link != null && link.length() != 0) {
                    DeepLinkHandler.INSTANCE.handleDeepLink(drawerItemView.getItem().getLink());
                    return;
                }
                return;
            case 1:
                MapsFragment mapsFragment = (MapsFragment) target;
                Intrinsics.checkNotNullParameter(mapsFragment, "this$0");
                UserPrefs appPrefs = UserPrefs.INSTANCE;
                Context context = mapsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                LatLng latLng = appPrefs.getLatLng(context);
                AppConfigModel appConfigModel = AppConfigHelper.INSTANCE.getAppConfig();
                Integer defaultArea;
                // The default area comes from app config in kilometres and falls back to 30 when
                // the config or its value is missing; multiplying by 1000 turns 30 into 30000
                // metres.
                int intValue = ((appConfigModel == null || (defaultArea = appConfigModel.getDefaultArea()) == null) ? 30 : defaultArea) * 1000;
                int zoom = 1;
                double screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

                // Zoom in one level at a time until the default area fits the screen width
                double earthCircumference = 40075004;
                // Zoom 1 starts with one 256-pixel world tile, about 156543 m per pixel. For 30000
                // m on a 1080 px screen, thirteen halvings reach about 19.1 m per pixel, and 1080
                // × 19.1 ≈ 20600 ≤ 30000, so the zoom is 14.
                double metersPerPixel = earthCircumference / 256;
                while (metersPerPixel * screenWidth > intValue) {
                    metersPerPixel /= 2;
                    zoom++;
                }
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
                GoogleMap googleMap = mapsFragment.getGoogleMap();
                // If the map is not ready yet, the computed camera update is dropped and the click
                // has no effect.
                if (googleMap != null) {
                    googleMap.animateCamera(update);
                    return;
                }
                return;
            case 2:
                Fragment fragment = (SyncContactFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Going back is delegated to the host activity's back handling rather than
                // removing this fragment directly.
                fragment.requireActivity().onBackPressed();
                return;
            // Every type above 2 ends here; target must be a SearchView. R8 merged the SearchView's
            // third click lambda (its clear button's) into this listener: it clears the text and
            // brings the keyboard back.
            default:
                ((SearchView) target).clearText();
                ((SearchView) target).requestFocusAndShowKeyboard();
                return;
        }
    }
}
