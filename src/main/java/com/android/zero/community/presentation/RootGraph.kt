package com.android.zero.community.presentation

/** The routes of the community screen's nav host (CommunitySectionView). */
object RootGraph {
    const val COMMUNITY_GRAPH = "community_graph"
}
