/*
 * Keeps one app-wide observable bottom sheet shape, which starts with 10dp rounded top corners and
 * square bottom corners. Because this is a singleton object, a shape set by one caller stays for
 * every collector until resetSheetShape restores the default.
 */
package com.android.zero.viewmodels

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object ShuruBottomSheetViewModel {
    private val _sheetShape = MutableStateFlow<Shape>(RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp))
    val sheetShape = _sheetShape.asStateFlow()

    fun changeSheetShape(shape: Shape) {
        _sheetShape.value = shape
    }

    fun resetSheetShape() {
        _sheetShape.value = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp)
    }
}
