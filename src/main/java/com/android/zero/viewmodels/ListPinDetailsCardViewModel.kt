/*
 * Holds the pin, its creator and the card detail for one pin card as read-only StateFlows that
 * start at null and change only through the three setters. Because StateFlow skips a value equal
 * to its current one, setting an equal object sends nothing new to collectors.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.ViewModel
import com.android.zero.feed.data.models.PinCardDetail
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.dto.ProfilePinModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ListPinDetailsCardViewModel: ViewModel() {
  private val _pin = MutableStateFlow<ProfilePinModel?>(null)
  val pin = _pin.asStateFlow()
  private val _creator = MutableStateFlow<User?>(null)
  val creator = _creator.asStateFlow()
  private val _data = MutableStateFlow<PinCardDetail?>(null)
  val data = _data.asStateFlow()

  fun setPin(pinItem: ProfilePinModel){
    _pin.value = pinItem
  }

  fun setCreator(creator: User?){
    _creator.value = creator
  }

  fun setData(data: PinCardDetail){
    _data.value = data
  }


}
