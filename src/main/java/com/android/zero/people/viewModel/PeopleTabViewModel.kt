/*
 * Holds the Users LiveData that the People tab observes, kept across configuration changes as an
 * AndroidViewModel.
 */
package com.android.zero.people.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.zero.people.model.Users

class PeopleTabViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Stays empty until a value is posted; observers get the latest Users.
     */
    val users = MutableLiveData<Users>()
}
