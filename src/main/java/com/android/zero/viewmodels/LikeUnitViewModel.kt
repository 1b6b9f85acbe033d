/*
 * Tracks likes and unlikes made in this process in two shared id lists on the companion, and uses
 * them to correct the liked flag and count that the backend reported. toggleLikeButton reads the
 * corrected state through isLikeAndCount and flips it. It then updates the lists through addLike
 * or removeLike, sends the reaction in a background coroutine, records an analytics event and, on
 * a like, plays a sound. Each change is announced by posting the id to likeObserverData, because
 * changing the lists in place does not notify their own observers.
 */
package com.android.zero.viewmodels

import app.share.EventTracker
import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.domain.data.ReactionRequest
import com.android.zero.models.ReactionRequireData
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.player.AudioPlayerManager
import app.net.gzip.BaseRemoteDataSource

class LikeUnitViewModel: ViewModel() {

    companion object{
        val allLikedIds: MutableLiveData<ArrayList<String>> = MutableLiveData()
        val allUnLikedIds: MutableLiveData<ArrayList<String>> = MutableLiveData()

        /**
         * Seeds both lists with empty ArrayLists so that the value!! dereferences in the methods
         * below do not throw.
         */
        init {
            allLikedIds.value = arrayListOf()
            allUnLikedIds.value = arrayListOf()
        }

        // 12 is the reaction id of a like
        fun isLikeAndCount(storyOrCommentID: String, alreadyLikedId: Int, totalCountFromBackend: Int): Pair<Boolean, Int> {
            // Local lists override the backend only when they contradict it. For example, backend
            // like id 12 with count 5 and the id only in allUnLikedIds gives (false, 4). Backend
            // not liked with count 3 and the id only in allLikedIds gives (true, 4). Any other
            // mix, including an id in both lists or neither, returns the backend state unchanged.
            return  when{
                (alreadyLikedId == 12 && allUnLikedIds.value!!.contains(storyOrCommentID) && !allLikedIds.value!!.contains(storyOrCommentID)) -> {
                    Pair(false,
                        totalCountFromBackend - 1
                    )
                }
                (alreadyLikedId != 12 &&  !allUnLikedIds.value!!.contains(storyOrCommentID) && allLikedIds.value!!.contains(storyOrCommentID)) -> {
                    Pair(true,
                        totalCountFromBackend + 1
                    )
                }
                else -> {
                    Pair(alreadyLikedId == 12,
                        totalCountFromBackend
                    )
                }
            }
        }

        /**
         * Moves the id from the unliked list to the liked list. Only when isLike is true is a
         * thumbsUp reaction posted, on a Default-dispatcher coroutine, with reactionRequireData
         * passed along. A null id leaves the lists alone but still posts null to likeObserverData.
         */
        fun addLike(storyOrCommentID: String?, reactionId: Int, reactionRequireData: ReactionRequireData?, isLike: Boolean = false) {
            storyOrCommentID?.let {
                allUnLikedIds.value!!.remove(storyOrCommentID)
                allLikedIds.value!!.add(storyOrCommentID)

                if(isLike){
                    CoroutineScope(Dispatchers.Default).launch {
                        BaseRemoteDataSource.asyncPostReaction(ReactionRequest(storyOrCommentID, "thumbsUp", true), reactionRequireData)
                    }
                }
            }

            likeObserverData.postValue(storyOrCommentID?.let { LikeObserverData(storyOrCommentID) })
        }

        /**
         * Mirror of addLike: it moves the id into the unliked list and, when isLike is true,
         * removes the thumbsUp reaction in the background. It also posts to likeObserverData, with
         * null for a null id.
         */
        fun removeLike(storyOrCommentID: String?, reactionId: Int, isLike: Boolean = false) {
            storyOrCommentID?.let {
                allUnLikedIds.value!!.add(storyOrCommentID)
                allLikedIds.value!!.remove(storyOrCommentID)

                if(isLike) {
                    CoroutineScope(Dispatchers.Default).launch {
                        BaseRemoteDataSource.asyncRemoveReaction(
                            ReactionRequest(
                                storyOrCommentID, "thumbsUp", true
                            )
                        )
                    }
                }
            }

            likeObserverData.postValue(
                storyOrCommentID?.let {
                   LikeObserverData(storyOrCommentID)
                }
            )
        }

        /**
         * Emits the id whose like state just changed; as with any LiveData, several quick
         * postValue calls may deliver only the latest id.
         */
        val likeObserverData: MutableLiveData<LikeObserverData> = MutableLiveData()

        data class LikeObserverData(val id: String)


        /**
         * Returns the new (liked, count) pair for the UI. It throws if the config's id is null,
         * and treats a missing reaction id as not liked (-1) and a missing count as 0.
         */
        fun toggleLikeButton(mediaPostWidgetDataConfig: MediaPostWidgetDataConfig): Pair<Boolean, Int> {
            val storyId: String = mediaPostWidgetDataConfig.id!!
            val alreadyLikedId: Int = mediaPostWidgetDataConfig?.data?.reactions?.alreadySelectedReactionId?:-1
            val totalCountFromBackend: Int = mediaPostWidgetDataConfig?.data?.reactions?.getLikeCountFromBackend()?:0

            val isLikeAndCount = isLikeAndCount(storyId, alreadyLikedId, totalCountFromBackend)
            var toggleLikeResponse: Pair<Boolean, Int>

            // Trace: backend not liked, count 3, no local entry, so isLikeAndCount gives (false,
            // 3); the like branch runs and returns (true, 4). The id is now in allLikedIds, so the
            // next call sees (true, 4) and returns (false, 3).
            when {
                isLikeAndCount.first -> {
                    toggleLikeResponse = Pair(false, isLikeAndCount.second-1)
                    removeLike(
                        mediaPostWidgetDataConfig.id,
                        reactionId = 12,
                        true
                    )

                    EventTracker.trackEventWithData("dislike", mediaPostWidgetDataConfig?.data?.postSource, false)
                }

                else -> {
                    EventTracker.trackEventWithData("like", mediaPostWidgetDataConfig?.data?.postSource, false)
                    // The sound plays in a separate main-thread coroutine, independent of the list
                    // update and network call that follow.
                    MainScope().launch {
                        val soundURI = Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${ApplicationContext.context.packageName}/${R.raw.support_sound}")
                        val audioPlayer = AudioPlayerManager(ApplicationContext.context)
                        audioPlayer.loadMedia(soundURI, false)
                    }

                    toggleLikeResponse = Pair(true, isLikeAndCount.second+1)
                    addLike(
                        mediaPostWidgetDataConfig.id,
                        reactionId = 12,
                        ReactionRequireData(
                            postSource = mediaPostWidgetDataConfig?.data?.postSource,
                            postId = mediaPostWidgetDataConfig.id
                        ),
                        true
                    )
                }
            }
            return toggleLikeResponse
        }


    }
}
