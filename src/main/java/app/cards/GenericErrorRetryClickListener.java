/*
 * A tap on a generic error view's retry button can collapse the error container and then run a
 * retry callback; both steps are optional.
 */
package app.cards;

import android.view.View;

import com.android.zero.common.views.GenericErrorView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Retry button for the error view. When visible is true, the error content is hidden
 * (View.GONE) before the retry callback runs.
 */
public final class GenericErrorRetryClickListener implements View.OnClickListener {
    public final boolean visible;
    public final GenericErrorView errorView;
    public final Function0 onRetry;

    public GenericErrorRetryClickListener(boolean visible, GenericErrorView errorView, Function0 onRetry) {
        this.visible = visible;
        this.errorView = errorView;
        this.onRetry = onRetry;
    }

    @Override
    public final void onClick(View view) {
        boolean visible = this.visible;
        GenericErrorView this$0 = this.errorView;
        Function0 onRetry = this.onRetry;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The container is set to GONE before the retry starts, so a retry that shows the error
        // again keeps it visible.
        if (visible) {
            this$0.binding.errorContainer.setVisibility(View.GONE);
        }
        // A null onRetry reduces the click to hiding the container, or to nothing when visible is
        // false.
        if (onRetry != null) {
            onRetry.invoke();
        }
    }
}
