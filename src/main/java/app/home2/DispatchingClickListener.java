/*
 * One click handler shared by several screens: the type code picks the action, and target is cast
 * to that screen's class on each click. Type 0 logs an analytics event and dismisses the
 * HomeActivity popup. Type 1 toggles a product card's description, and type 2 toggles a map bottom
 * sheet. Type 3 opens the privacy policy link for the saved language, and type 4 opens a short
 * post's link. Any other code starts login from the notifications screen. A target whose class
 * does not match its code fails with a ClassCastException on click.
 */
package app.home2;

public final class DispatchingClickListener implements android.view.View.OnClickListener {
    /**
     * Codes 0 to 4 pick fixed actions, and every other value falls to the login branch.
     */
    public final int type;
    public final java.lang.Object target;

    public DispatchingClickListener(java.lang.Object target, int type) {
        this.type   = type;
        this.target = target;
    }

    public final void onClick(android.view.View view) {
        int type = this.type;
        switch (type) {
            case 0: {
                com.android.zero.HomeActivity activity = (com.android.zero.HomeActivity)
                        this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The event is logged before the popup check, so it is recorded even when the next
                // check throws.
                activity.getAnalytics().logEvent("location_popup_close",
                        new java.util.HashMap<>(), false);
                android.widget.PopupWindow popupWindow = activity.popupWindow;
                // Reaching here before popupWindow is assigned throws
                // UninitializedPropertyAccessException instead of a plain null pointer error.
                if (popupWindow == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(
                            "popupWindow");
                }
                popupWindow.dismiss();
                return;
            }
            case 1: {
                app.widgetview.ProductCardView productCardView = (app.widgetview.ProductCardView)
                        this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productCardView, "this$0");
                // Each click flips descriptionExpanded, so two clicks bring the card back to its
                // collapsed text.
                if (!productCardView.descriptionExpanded) {
                    // Expand description
                    android.widget.TextView descView = productCardView.getBinding().productDescription;
                    com.android.zero.customview.data.ProductCardDataConfig dataConfig =
                            productCardView.dataConfig;
                    if (dataConfig == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(
                                "data");
                    }
                    java.lang.String descText = dataConfig.getData().getDescription();
                    // The expanded state shows the full description run through
                    // TextFormatter.sanitize; a null description clears the text.
                    descView.setText(
                            descText != null ? app.share.TextFormatter.sanitize(descText) : null);
                    productCardView.descriptionExpanded = true;
                    return;
                }
                // Collapse description
                productCardView.descriptionExpanded = false;
                com.android.zero.customview.data.ProductCardDataConfig dataConfig =
                        productCardView.dataConfig;
                if (dataConfig == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(
                            "data");
                }
                // Collapsing goes through setDescription with the raw description, not the
                // sanitized text set when expanding.
                productCardView.setDescription(dataConfig.getData().getDescription());
                return;
            }
            case 2: {
                com.android.zero.feed.presentation.fragment.MapsFragment mapsFragment =
                        (com.android.zero.feed.presentation.fragment.MapsFragment)this.target;
                com.android.zero.feed.presentation.fragment.MapsFragment
                        .Companion companion = com.android.zero.feed.presentation.fragment
                        .MapsFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapsFragment, "this$0");
                // A sheet not reported as collapsed is collapsed, and only a collapsed one is
                // expanded, so repeated clicks alternate.
                if (!mapsFragment.bottomSheetHelper.isCollapsed()) {
                    mapsFragment.bottomSheetHelper.collapse();
                    return;
                }
                mapsFragment.bottomSheetHelper.expand();
                return;
            }
            case 3: {
                app.locationpicker.SyncContactFragment syncContactFragment =
                        (app.locationpicker.SyncContactFragment)this.target;
                int NO_FLAG = app.locationpicker.SyncContactFragment.NO_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(syncContactFragment, "this$0");
                app.permission.DeepLinkHandler deepLinkHandler =
                        app.permission.DeepLinkHandler.INSTANCE;
                app.share.UserPrefs userPrefs = app.share.UserPrefs.INSTANCE;
                // requireActivity throws if the fragment is not attached; the activity is the
                // context used to read the saved language.
                androidx.fragment.app.FragmentActivity requireActivity =
                        syncContactFragment.requireActivity();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity,
                        "requireActivity()");
                // The saved language (or the resolved device language) becomes the path segment
                // just before /privacy-policy.
                deepLinkHandler.handleDeepLink(
                        "https://app.example/" + userPrefs.getLanguage(requireActivity, app.share.LanguageResolver.INSTANCE.resolveLanguage()) + "/privacy-policy");
                return;
            }
            case 4: {
                app.feed.ShortPostView shortPostView = (app.feed.ShortPostView)this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shortPostView, "this$0");
                app.share.CommonUtils commonUtils = app.share.CommonUtils.INSTANCE;
                android.content.Context context = shortPostView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                java.lang.String openLinkUrl = shortPostView.openLinkUrl;
                // With no link set, the click does nothing. Otherwise the URL is parsed and opened
                // with ACTION_VIEW, and startActivity throws ActivityNotFoundException if no app
                // can handle it.
                if (openLinkUrl != null) {
                    android.net.Uri parsed = android.net.Uri.parse(openLinkUrl);
                    context.startActivity(
                            new android.content.Intent(android.content.Intent.ACTION_VIEW, parsed));
                    return;
                }
                return;
            }
            default: {
                com.android.zero.ui.notifications.NotificationsFragment notificationsFragment =
                        (com.android.zero.ui.notifications.NotificationsFragment)this.target;
                int INITIAL_INDEX = com.android.zero.ui.notifications.NotificationsFragment
                        .$stable;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                        notificationsFragment, "this$0");
                android.content.Context context = notificationsFragment.getContext();
                // A fragment without a context ignores the click, which also keeps the later
                // requireActivity call from throwing.
                if (context != null) {
                    androidx.fragment.app.FragmentActivity requireActivity =
                            notificationsFragment.requireActivity();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity,
                            "requireActivity()");
                    android.os.Bundle bundle = new android.os.Bundle();
                    // The same code 10001 goes into the extras and is used as the request code, so
                    // onActivityResult sees it when the login activity returns.
                    bundle.putInt("request_code", 10001);
                    android.content.Intent intent = new android.content.Intent(
                            context, com.android.zero.onboard.ui.LoginActivity.class);
                    intent.putExtras(bundle);
                    notificationsFragment.startActivityForResult(intent, 10001, (android.os.Bundle)null);
                    return;
                }
                return;
            }
        }
    }
}
