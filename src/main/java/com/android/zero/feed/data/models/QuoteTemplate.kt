/*
 * Holds one quote layout style: an integer id plus alignments for the bottom text, name and date
 * position.
 */
package com.android.zero.feed.data.models

import app.models.GravityAlignment
import app.models.PopupPosition
import app.models.TextAlignment

data class QuoteTemplate(
    var id: Int,
    var bottomOrientation: TextAlignment = TextAlignment.LEFT,
    var nameAlignment: GravityAlignment = GravityAlignment.LEFT,
    var datePosition: PopupPosition = PopupPosition.TOP_END
)
