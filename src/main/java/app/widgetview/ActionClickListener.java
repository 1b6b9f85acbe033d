/*
 * Dispatches four unrelated taps by type. Type 0 passes the parent post's title on a media post
 * card to the card's share handler. Type 1 follows a notification's deep link and records an
 * in-app notification click. Type 2 runs a contacts fragment's contact-sync flow. Any other value
 * dismisses a bottom sheet. target is cast to whatever type each branch expects.
 */
package app.widgetview;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.zero.R;
import com.android.zero.feed.data.models.MediaPostData;
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig;
import com.android.zero.feed.data.models.ParentPostData;
import com.android.zero.feed.domain.data.NotificationWidgetViewConfig;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.feed.share.PostShareHandler;
import app.locationpicker.ContactPermissionListener;
import app.locationpicker.DismissClickListener;
import app.locationpicker.SyncContactFragment;
import app.permission.DeepLinkHandler;
import app.share.AnalyticsTracker;
import app.share.EventTracker;
import welbevia.ShuruWelbeViaFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.type;
        if (action == 0) {
            MediaPostCardView cardView = (MediaPostCardView) this.target;
            MediaPostWidgetDataConfig config = cardView.widgetDataConfig;
            // Every step from the card's data config down to the parent post's title may be null.
            // A null anywhere along the way, or a missing share handler, makes the tap do nothing.
            if (config != null) {
                MediaPostData data = config.getData();
                if (data != null) {
                    ParentPostData parentPost = data.getParentPost();
                    if (parentPost != null) {
                        MediaPostData parentData = parentPost.getData();
                        if (parentData != null) {
                            String title = parentData.getTitle();
                            if (title != null) {
                                PostShareHandler handler = cardView.postActionHandler;
                                if (handler != null) {
                                    handler.onTitleClick(title);
                                }
                            }
                        }
                    }
                }
            }
        } else if (action == 1) {
            NotificationWidgetViewConfig widgetConfig = (NotificationWidgetViewConfig) this.target;
            DeepLinkHandler.INSTANCE.handleDeepLink(widgetConfig.getNotificationWidgetDataConfig().getDeeplink());
            EventTracker.Companion.trackEvent("noti_clicked_inapp", false);
        } else if (action == 2) {
            SyncContactFragment fragment = (SyncContactFragment) this.target;
            // When READ_CONTACTS is granted, the sync runs at once. Otherwise permission is
            // requested and a dialog builder explaining the request is stored on the fragment.
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                // The loader shows before the sync starts.
                fragment.binding.progressBar.setVisibility(View.VISIBLE);
                fragment.syncContacts();
                // Onboarding mode changes only the name of the event logged once the sync has
                // started. Both events are logged with an empty parameter map.
                if (fragment.getOnboardingMode()) {
                    fragment.getEventTracker().logEvent("onb_contacts_done", new java.util.HashMap<>(), false);
                } else {
                    fragment.getEventTracker().logEvent("contacts_done", new java.util.HashMap<>(), false);
                }
            } else {
                // requestPermissions is skipped for a fragment that is not added, because
                // Fragment.requestPermissions needs an attached host.
                if (fragment.isAdded()) {
                    fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, fragment.getPermissionRequestCode());
                }
                // Only the builder is handed to setPermissionDialog; this branch never shows the
                // dialog. The dialog cannot be cancelled, so the user must choose okay, which is
                // handled by ContactPermissionListener, or skip.
                fragment.setPermissionDialog(new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getString(R.string.contact_permission_required))
                        .setMessage(fragment.getString(R.string.give_contact_permission_next_screen))
                        .setPositiveButton(fragment.getString(R.string.okay), new ContactPermissionListener(fragment))
                        .setNegativeButton(fragment.getString(R.string.skip), new DismissClickListener()).setCancelable(false));
            }
        } else {
            // The target must be a ShuruWelbeViaFragment. dismiss comes from the bottom sheet
            // dialog fragment it extends.
            BottomSheetDialogFragment fragment = (ShuruWelbeViaFragment) this.target;
            fragment.dismiss();
        }
    }
}
