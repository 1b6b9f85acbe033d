/*
 * Wraps a ListFeedController so it can be passed around as one read-only property.
 */
package app.dialogs

import controller.ListFeedController

class FeedControllerHolder(val listFeedController: ListFeedController)
