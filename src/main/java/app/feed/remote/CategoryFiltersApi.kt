package app.feed.remote

/**
 * Source of the feed's category filters (tabs). CategoryFiltersUseCase fetches them through
 * ApiClient's service and keeps them in CategoryFiltersCache; it holds this only as its
 * source.
 */
class CategoryFiltersApi
