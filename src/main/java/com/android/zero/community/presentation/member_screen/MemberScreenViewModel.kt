/*
 * Exposes a fixed default MemberState: the mutable flow is not kept, so uiState never changes.
 */
package com.android.zero.community.presentation.member_screen

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class MemberScreenViewModel: ViewModel() {
    val uiState = MutableStateFlow(MemberState()).asStateFlow()
}
