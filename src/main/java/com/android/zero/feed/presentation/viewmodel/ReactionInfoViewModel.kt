package com.android.zero.feed.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.zero.feed.data.models.PostSeenData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.net.gzip.BaseRemoteDataSource

class ReactionInfoViewModel(context: Application) :
  AndroidViewModel(context) {

  val reactionUsers = MutableLiveData<PostSeenData>()
  val likeUsers = MutableLiveData<PostSeenData>()

  fun getReactionUserList(postId: String) {
    // This scope is not tied to the ViewModel, so the request continues after it is cleared.
    // Failures are only printed, and the LiveData keeps its previous value.
    CoroutineScope(Dispatchers.IO).launch {
      try {
        reactionUsers.postValue(
          BaseRemoteDataSource.getPostSeenInfo(postId)
        )
      } catch (e: Exception) {
        print(e.localizedMessage)
      }
    }
  }

  /**
   * Each new page replaces the previous reactionUsers value rather than adding to it.
   */
  fun getNextReactionUserList(next: String) {
    CoroutineScope(Dispatchers.IO).launch {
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
    CoroutineScope(Dispatchers.IO).launch {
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
