/*
 * An empty ViewModel that holds no state or behavior.
 */
package com.android.zero.ui.custom_list_Fragment

import androidx.lifecycle.ViewModel

class CustomListViewModel : ViewModel()
