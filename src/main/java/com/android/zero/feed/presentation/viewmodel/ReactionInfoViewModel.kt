/*
 * Loads post-seen and like-reaction user pages on the IO dispatcher and publishes each result to
 * LiveData. First and later seen pages both land in reactionUsers, and like pages land in
 * likeUsers, so each page replaces the previous value rather than adding to it.
 */
package com.android.zero.feed.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.zero.feed.data.models.PostSeenData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.net.gzip.BaseRemoteDataSource

class ReactionInfoViewModel(context: Application) :
  AndroidViewModel(context) {

  val reactionUsers = MutableLiveData<PostSeenData>()
  val likeUsers = MutableLiveData<PostSeenData>()

  fun getReactionUserList(postId: String) {
    // This request is tied to the ViewModel and is cancelled when it is cleared.
    // Failures are only printed, and the LiveData keeps its previous value.
    viewModelScope.launch(Dispatchers.IO) {
      try {
        // postValue is needed because this runs off the main thread; observers receive the value
        // later on the main thread.
        reactionUsers.postValue(
          BaseRemoteDataSource.getPostSeenInfo(postId)
        )
      } catch (e: Exception) {
        print(e.localizedMessage)
      }
    }
  }

  /**
   * Takes a next-page link in place of a post id and passes it to the same call.
   */
  fun getNextReactionUserList(next: String) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        reactionUsers.postValue(
          BaseRemoteDataSource.getPostSeenInfo(next)
        )
      } catch (e: Exception) {
        print(e.localizedMessage)
      }
    }
  }

  fun getNextLikeReactionUserList(next: String) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        likeUsers.postValue(
          BaseRemoteDataSource.getLikeReactionUser(next)
        )
      } catch (e: Exception) {
        print(e.localizedMessage)
      }
    }
  }
}
