/*
 * Holds a preview argument assigned from outside and exposes its images, which stay null until it
 * is set.
 */
package com.android.zero.feed.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.domain.data.ImagePreviewArgument

class ImagePreviewViewModel : ViewModel() {
  var argument: ImagePreviewArgument? = null

  val images: List<MediaItem>?
    get() = argument?.images
}
