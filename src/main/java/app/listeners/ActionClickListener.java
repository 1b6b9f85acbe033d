/*
 * View click handler that uses kind to choose between invoking a callback with null and making the
 * list fragment's activity go back.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.zero.feed.presentation.fragment.ListFeedFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the shared click actions this listener runs
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function1, "$onItemSelect");
                // The callback receives null, so it must accept an absent item.
                function1.invoke(null);
                return;
            default:
                // Every kind other than 0 takes this branch. requireActivity throws if the
                // fragment is no longer attached.
                Fragment fragment = (ListFeedFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.requireActivity().onBackPressed();
                return;
        }
    }
}
