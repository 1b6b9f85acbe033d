/*
 * Tab callbacks for a nullable badge count, reset, and binding a PipLayoutBinding.
 */
package app.home.tabs

import app.ui.binding.PipLayoutBinding

interface HomeTabCallback {
    fun getBadgeCount(): Int?
    fun setBadgeCount(count: Int)
    fun reset()
    fun bind(binding: PipLayoutBinding)
}
