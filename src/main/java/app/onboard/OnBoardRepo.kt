package app.onboard

import app.injection.BaseRepository
import app.onboard.api.OnBoardApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class OnBoardRepo constructor(
    val api: OnBoardApi
) : BaseRepository() {

    /**
     * IO dispatcher for callers to switch onto. The repo itself never uses it.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

}
