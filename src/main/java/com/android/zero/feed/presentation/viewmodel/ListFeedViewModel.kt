package com.android.zero.feed.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.CategoryFilters
import com.android.zero.feed.data.models.FeedPageResponse
import com.android.zero.feed.domain.data.CommentStore
import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.feed.domain.data.ListOrientation
import extensions.hasItems
import app.feed.local.CategoryFiltersCache as FilterConfig
import app.feed.data.CommentPagedSource
import app.feed.data.FeedPagedSource
import app.feed.remote.CategoryFiltersApi
import app.feed.repository.FeedPageRepository
import app.feed.repository.ReactionRepository
import app.feed.reaction.ReactionActions
import app.feed.mapper.WidgetResponseMapper
import app.feed.usecase.CategoryFiltersUseCase
import app.feed.usecase.CommentUseCase
import app.feed.usecase.FeedUseCase
import app.feed.usecase.MapUseCase
import app.feed.usecase.ReactionUseCase
import app.feed.listeners.CameraChangeChannel
import feed.url.FeedUrlBuilder

class ListFeedViewModel : ViewModel() {

  lateinit var listArgument: FeedListArgument
  var orientation = ListOrientation()
  var commentStore: CommentStore = CommentStore()
  /**
   * feedStore, pageLoader, commentHandler and coordinator all get this same orientation instance. The comment pages get a
   * mapper of their own: the feed's mapper has seen the post whose copy heads its comments, and would drop it.
   * resolveArguments changes it in place instead of replacing it.
   */
  val feedStore = WidgetResponseMapper(orientation, commentStore)
  val feedLoader = FeedPagedSource(viewModelScope, feedStore)

  val pageLoader = CommentPagedSource(viewModelScope, WidgetResponseMapper(orientation, commentStore), orientation)
  val actionHandler = FeedUseCase(viewModelScope, feedLoader)
  val commentHandler =
    CommentUseCase(viewModelScope, pageLoader, commentStore, orientation)
  val pager = MapUseCase(FeedPageRepository(), viewModelScope)
  val filterRepository =
    CategoryFiltersUseCase(CategoryFiltersApi(), FilterConfig.instance)
  val tracker = CameraChangeChannel(viewModelScope)

  val coordinator =
    ReactionActions(
      actionHandler,
      commentHandler,
      ReactionUseCase(viewModelScope, ReactionRepository()),
      pager,
      orientation,
      tracker
    )

  /**
   * Call this before reading listArgument. A null argument builds a filter feed sorted by
   * distance. Map or initial-list arguments get their data stored and referenced by id. Any other
   * argument is used as given.
   */
  fun resolveArguments(
    argument: FeedListArgument?,
    categoryFilters: CategoryFilters?
  ) {
    val inputParams: FeedListArgument
    val decodedMapId = argument?.scrollToPost
    inputParams = if (argument == null) {
      // Throws NoSuchElementException if the filter list has no selected item. Gives null if
      // categoryFilters or its data is null.
      val selectedFilter = categoryFilters?.data?.first { it.selected }
      val feedId =
        FeedUrlBuilder.getFeedUrl(
          selectedFilter, type = "distance"
        )
      FeedListArgument(
        listOrientationType = 1,
        request = Request(feedId),
        isFilterFeed = true,
        showAds = false
      )
    } else if (argument.useMapData) {
      // Map data: open the stored bottom or cluster response at the post to scroll to
      val response =
        if (argument.bottomData) pager.bottomResponse else pager.clusterResponse
      // Throws if the chosen stored response is null.
      val mapId = feedLoader.storeResponse(response!!)
      val selectedPost = response.data?.firstOrNull { it.id == decodedMapId }
      // indexOf gives -1 when no post matches the scroll id. The 0 fallback applies only when
      // the chosen response's data is null.
      FeedListArgument(
        listOrientationType = argument.listOrientationType,
        request = Request(mapId),
        scrollToPostIndex = response.data?.indexOf(selectedPost) ?: 0,
        showAds = false
      )
    } else if (argument.initialList.hasItems()) {
      val firstPageResponse =
        FeedPageResponse(argument.initialList, argument.request?.uri)
      val feedId = feedLoader.storeResponse(firstPageResponse)
      // Only the orientation type, scrollToComments and the stored feed id carry over. Ads are
      // always off.
      FeedListArgument(
        listOrientationType = argument.listOrientationType,
        request = Request(feedId),
        scrollToComments = argument.scrollToComments,
        showAds = false
      )
    } else {
      argument
    }
    // Updates the shared orientation before publishing the argument.
    orientation.listOrientationType = inputParams.listOrientationType
    listArgument = inputParams
  }
}
