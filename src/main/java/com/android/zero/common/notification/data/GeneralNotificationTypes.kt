/*
 * Two notification kinds: Normal, or MediaDownload carrying a Uri and type string.
 */
package com.android.zero.common.notification.data

import android.net.Uri

sealed class GeneralNotificationTypes{
    object Normal: GeneralNotificationTypes()
    data class MediaDownload(val uri: Uri, val type:String): GeneralNotificationTypes()

}
