package app.share

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.android.zero.dtos.response.InitAppResponseDto
import com.android.zero.dtos.response.TopHeaderData

object InitAppState {
    var initAppResponse: InitAppResponseDto? = null
    /**
     * Posted from the init coroutine, so updates can come from a background thread.
     */
    val topHeaderLiveData = MutableLiveData<TopHeaderData?>()

    /**
     * Fetches the init data (initAppCoroutine) on the IO dispatcher; the caller does not wait.
     */
    fun initialize() {
        CoroutineScope(Dispatchers.IO).launch {
            initAppCoroutine()
        }
    }
}
