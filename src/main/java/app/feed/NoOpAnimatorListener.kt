/*
 * An animator listener whose callbacks all keep the adapter's empty defaults.
 */
package app.feed

import android.animation.AnimatorListenerAdapter

class NoOpAnimatorListener : AnimatorListenerAdapter()
