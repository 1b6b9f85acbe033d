/*
 * Loads suggested users with the isRefresh flag and posts them to the view model's users. Any
 * Exception is only logged.
 */
package people

import android.util.Log
import app.net.gzip.BaseRemoteDataSource
import com.android.zero.people.viewModel.PeopleTabViewModel

suspend fun fetchUserList(
    peopleTRef: PeopleTabViewModel,
    isRefresh: Boolean
) {
    try {
        val response = BaseRemoteDataSource.getSuggestedUsers(isRefresh)
        peopleTRef.users.postValue(response)
    } catch (e: Exception) {
        Log.e("TAG", "People Tab Error ${e.localizedMessage}")
    }
}
