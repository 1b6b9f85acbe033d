package app.feed.data

import app.injection.BaseRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import remote.ProfileRemoteSource

class ProfileDataRepo : BaseRepository() {
    val remoteSource = ProfileRemoteSource()
    /**
     * The IO dispatcher is exposed for running profile remote calls off the main thread.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
