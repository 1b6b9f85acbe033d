package app.share

import androidx.lifecycle.MutableLiveData

import com.android.zero.dtos.response.InitAppResponseDto
import com.android.zero.dtos.response.TopHeaderData

object InitAppState {
    var initAppResponse: InitAppResponseDto? = null
    /**
     * Posted from the init coroutine, so updates can come from a background thread.
     */
    val topHeaderLiveData = MutableLiveData<TopHeaderData?>()
}
