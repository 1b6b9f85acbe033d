/*
 * Callback through which a picker hands back the chosen ProfessionItem.
 */
package com.android.zero.viewmodels

import com.android.zero.models.ProfessionItem

interface PickerListener {
    fun onItemSelected(item: ProfessionItem)
}
