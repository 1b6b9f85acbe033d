package com.android.zero.feed.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.android.zero.feed.domain.data.ImageSlidePageArgument

class ImageSlidePageViewModel : ViewModel() {
  /**
   * Null until the fragment reads its "arg" bundle entry, and stays null when that entry is missing.
   */
  var argument: ImageSlidePageArgument? = null
}
