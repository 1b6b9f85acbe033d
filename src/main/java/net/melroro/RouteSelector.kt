package net.melroro

import app.animation.keyframe.KeyframeSetWrapper
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.NoSuchElementException
import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Route
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

/**
 * Selects the proxies to try when connecting to an address.
 */
class RouteSelector(
  /** The address this selector's routes are for. */
  private val address: Address,
  /** A shared route database. */
  private val routeDatabase: KeyframeSetWrapper,
  /** The call the routes are selected for. */
  private val call: Call,
  /** The event listener of the call. */
  private val eventListener: EventListener
) {
  /* The proxies to try. */
  private var proxies: List<Proxy> = listOf()

  /* State for negotiating the next InetSocketAddress to use. */
  private var inetSocketAddresses: List<InetSocketAddress> = listOf()

  /* State for negotiating failed routes */
  private val deferredRoutes = mutableListOf<Route>()

  /* State for negotiating the next proxy to use. */
  private var nextProxyIndex: Int = 0
  /**
   * Routes remain while untried proxies exist or deferred routes are still queued.
   */
  val hasNext: Boolean
    get() = hasNextProxy() || deferredRoutes.isNotEmpty()

  /**
   * Prepares the proxy servers to try.
   */
  private fun resetNextProxy(
    url: HttpUrl,
    proxy: Proxy?
  ) {
    proxies = if (proxy != null) {
      // If the user specifies a proxy, try that and only that.
      listOf(proxy)
    } else {
      val uri = url.toUri()
      if (uri.host == null) {
        // A URI without a host is reached directly.
        immutableListOf(Proxy.NO_PROXY)
      } else {
        // The selector may return null or an empty list; both fall back to a direct connection.
        val proxiesOrNull = address.proxySelector.select(uri)
        when {
          proxiesOrNull == null || proxiesOrNull.isEmpty() ->
          // If proxy selection gave us no options, use a direct connection.
            immutableListOf(Proxy.NO_PROXY)
          else -> proxiesOrNull.toImmutableList()
        }
      }
    }
    // Iteration restarts at the first proxy of the newly built list.
    nextProxyIndex = 0
  }

  private fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size

  /** A set of selected [Route]s. */
  class Selection(private val routes: List<Route>) {
    private var nextRouteIndex: Int = 0

    operator fun hasNext(): Boolean = nextRouteIndex < routes.size

    operator fun next(): Route {
      if (!hasNext()) {
        throw NoSuchElementException()
      }
      // Post-increment returns the current route and then advances, so each route is returned
      // exactly once.
      return routes[nextRouteIndex++]
    }
  }

  /**
   * This block follows every property initializer, so the proxies it sets are not overwritten by
   * the listOf() default. Moving it above those declarations would reset them.
   */
  init {
    resetNextProxy(address.url, address.proxy)
  }
}
