/*
 * An empty ViewModel that holds no state and defines no methods.
 */
package com.android.zero.creation.viewmodels

import androidx.lifecycle.ViewModel

class CreateMeetingViewModel: ViewModel() {
}
