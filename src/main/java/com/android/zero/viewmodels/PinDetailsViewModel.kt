/*
 * Declares an empty view model with no state or behaviour.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.ViewModel

class PinDetailsViewModel : ViewModel() {

}
