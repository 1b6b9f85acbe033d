/*
 * Declares a file-private string constant for use as a log tag.
 */
package com.android.zero.common.base.data

private const val TAG = "WidgetTypedDeserializer"
