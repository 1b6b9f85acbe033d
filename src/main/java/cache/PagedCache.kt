package cache

import com.android.zero.feed.data.models.PageResponse

/**
 * The page cache of one paged source (feed or comments).
 */
class PagedCache<T : PageResponse> : PageCacheSource<T>()
