package com.android.zero.feed.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.android.zero.feed.domain.data.ImageSlidePageArgument

class ImageSlidePageViewModel : ViewModel() {
  /**
   * Must be assigned before it is first read, or access throws
   * UninitializedPropertyAccessException.
   */
  lateinit var argument: ImageSlidePageArgument
}
