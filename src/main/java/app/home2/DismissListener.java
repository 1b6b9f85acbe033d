/*
 * Clears the HomeActivity view model's popup-showing flag whenever the popup window this listener
 * is registered on is dismissed, however the dismissal happened.
 */
package app.home2;

public final class DismissListener implements android.widget.PopupWindow.OnDismissListener {
    public final com.android.zero.HomeActivity activity;

    public DismissListener(com.android.zero.HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        com.android.zero.HomeActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // Mark popup as no longer showing
        activity.getMainViewModel().isPopupShowing = false;
    }
}
