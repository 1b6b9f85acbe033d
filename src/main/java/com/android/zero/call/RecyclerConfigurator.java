/*
 * Applies prefetch settings to a layout manager, then attaches a layout manager to a RecyclerView.
 */
package com.android.zero.call;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerConfigurator {

    /**
     * Prefetch settings go to the first manager argument, while the recycler receives the last
     * one.
     */
    public static void configureRecycler(LinearLayoutManager layoutManager, boolean prefetch, int prefetchItemCount, RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {
        layoutManager.setItemPrefetchEnabled(prefetch);
        layoutManager.setInitialPrefetchItemCount(prefetchItemCount);
        recyclerView.setLayoutManager(linearLayoutManager);
    }
}
