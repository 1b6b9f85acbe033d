/*
 * Fetches leaderboard entries from a caller-supplied URL and publishes them through a StateFlow.
 * Callers can also overwrite that list directly with setLeaderBoardList.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.share.CommonUtils
import com.android.zero.customview.data.LeaderBoardUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class InviteFriendViewModel : ViewModel() {
    private val _leaderBoardList = MutableStateFlow<List<LeaderBoardUser>>(emptyList())
    /**
     * The getter returns the same mutable flow, so code outside can also write to it.
     */
    val leaderBoardList: MutableStateFlow<List<LeaderBoardUser>> get() = _leaderBoardList

    fun loadLeaderBoarFromFilter(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val networkService = ApiClient.getService(ApiConfig)
                val response = networkService.fetchInviteFriend(url)

                // An unsuccessful response keeps the previous list, while a successful one with no
                // body or no contentList sets an empty list.
                if (response.isSuccessful) {
                    val list: List<LeaderBoardUser> =
                        response.body()?.data?.contentList ?: emptyList()
                    _leaderBoardList.value = list
                }
                CommonUtils.logDebug("InviteFriend","${response.body()} ")

            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception during the request or parsing clears the list, so stale entries
                // are not shown.
                _leaderBoardList.value = emptyList()
                CommonUtils.logDebug("InviteFriend","$e")

            }
        }
    }

    fun setLeaderBoardList(list: List<LeaderBoardUser>) {
        _leaderBoardList.value = list
    }
}
