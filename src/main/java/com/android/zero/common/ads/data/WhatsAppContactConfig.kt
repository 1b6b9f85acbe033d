/*
 * Holds the contact number, message text and enable flag for a WhatsApp contact setting.
 */
package com.android.zero.common.ads.data

data class WhatsAppContactConfig(
    val contactNumber: String,
    val message: String,
    val enable:Boolean
)
