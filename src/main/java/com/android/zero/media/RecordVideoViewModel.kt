/*
 * Holds per-recording state that the camera activity reads and writes: the elapsed-seconds count,
 * the repeating timer and the time callback. It also checks the camera permission against the
 * current activity context.
 */
package com.android.zero.media

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel

import app.share.openAppSettings

import com.android.zero.R
import com.android.zero.common.ApplicationContext

import app.player.EventCallback

import java.util.Timer

class RecordVideoViewModel : ViewModel() {
    var elapsedSeconds = 0
    var timer: Timer? = null
    var timeListener: EventCallback? = null

    /**
     * Returns true only when the camera permission is not denied. On denial it opens app settings
     * with the permission message and returns false.
     */
    fun hasCameraPermission(): Boolean {
        val activity = ApplicationContext.activityContext as Activity
        var status = false
        when {
            ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED -> {
                val message = activity.resources.getString(R.string.camera_psermission_required)
                openAppSettings(activity, message)
            }
            else -> status = true
        }
        return status
    }
}
