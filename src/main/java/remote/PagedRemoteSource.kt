package remote

import app.feed.fallback.FallbackPageFetcher

/**
 * A paged source that loads each page from the API at the request's URI.
 */
abstract class PagedRemoteSource : FallbackPageFetcher
