/*
 * Removes the stored story request with the given id through the database's story request DAO,
 * logging before and after the delete.
 */
package app.upload2

import app.share.CommonUtils
import com.android.zero.database.ShuruRoomDB
import com.android.zero.upload.UploadService

suspend fun deleteStoryRequest(service: UploadService, requestId: String) {
    CommonUtils.logDebug(service.TAG, "Deleting from the DB $requestId")
    val storyRequestDao = ShuruRoomDB.getDatabase(service).getStoryRequestDao()
    storyRequestDao.deleteStoryRequest(requestId)
    CommonUtils.logDebug(service.TAG, "Deleted from the DB $requestId")
}
