/*
 * Top-level helpers that check and request runtime permissions for the microphone, shared storage
 * and media, and notifications. When prompts keep being declined, they send the user towards the
 * app's settings. Storage flows start from getStoragePermissions, whose API-dependent list
 * findDeniedPermission scans for the first missing entry. They then either show a rationale dialog
 * on the UI thread through PermissionDialogRunnable, or request at once and report a
 * PermissionGrantStatus. Denial counters in PERSIST_PREF are only read here. They decide between a
 * system prompt and a settings dialog. JvmName exposes these functions to Java as PermissionUtils.
 */
@file:JvmName("PermissionUtils")

package app.share

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.android.zero.R
import com.android.zero.common.ActivityStateManager
import com.android.zero.common.ApplicationContext

/**
 * Returns true only when RECORD_AUDIO is already granted; otherwise it returns false after at most
 * one dialog. With fewer than two recorded denials, the rationale dialog requests code 1073
 * whether or not Android asks for a rationale. At two or more, API 30 and up show a dialog whose
 * AlertOpenSettingClickListener receives mediaActivity, and older devices show nothing.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun checkAudioPermission(activity: Activity, mediaActivity: Activity): Boolean {
    val sharedPreferences = (ApplicationContext.context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE))
    val deniedCount = sharedPreferences.getInt("audio_per_denied_count", 0)
    if (ContextCompat.checkSelfPermission(
            ApplicationContext.context,
            Manifest.permission.RECORD_AUDIO
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && deniedCount >= 2) {
            val alertDialog: AlertDialog = AlertDialog.Builder(activity).create()
            alertDialog.setTitle(Html.fromHtml("<b>" + activity.getString(R.string.mic_permission_required_title) + "</b>"))
            alertDialog.setMessage(activity.getString(R.string.mic_permission_required_des))
            alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                activity.getString(R.string.okay),
                AlertOpenSettingClickListener(
                    mediaActivity,
                    activity,
                    R.string.mic_permission_required_des,
                )
            )
            alertDialog.show()
        } else if ((ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.RECORD_AUDIO
            ) && deniedCount < 2) || deniedCount < 2
        ) {
            showPermissionDialog(
                activity,
                R.string.mic_permission_required_title,
                R.string.mic_permission_required_des,
                PermissionConstants.MEDIA_RECORDER_PERMISSION,
                1073,
            )
        }
        return false
    }
    return true
}

fun requestStoragePermission(activity: Activity, callback: ((PermissionGrantStatus) -> Unit)?) {
    // If nothing is denied, ALREADY_GRANTED is reported and the function returns. The trailing "?:
    // Unit" keeps the return expression a Unit when callback is null.
    val deniedPerm = findDeniedPermission(activity) ?: return callback?.invoke(PermissionGrantStatus.ALREADY_GRANTED) ?: Unit
    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, deniedPerm)) {
        showPermissionDialog(
            activity,
            R.string.storage_permission_required_title,
            R.string.storage_permission_required_des,
            getStoragePermissions(),
            101,
            callback = callback
        )
    } else {
        // Before the direct system prompt, show_str_per_dia is set to true in PERSIST_PREF.
        activity.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("show_str_per_dia", true)
            .apply()
        ActivityCompat.requestPermissions(
            activity,
            getStoragePermissions(),
            101
        )
        // UNKNOWN is reported at once because the user's answer arrives later through
        // onRequestPermissionsResult with code 101.
        callback?.invoke(PermissionGrantStatus.UNKNOWN)
    }
}

/**
 * By API level: 28 and below gives WRITE_ and READ_EXTERNAL_STORAGE. 29 to 32 gives
 * READ_EXTERNAL_STORAGE only. 33 gives READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, and 34 and up also
 * adds READ_MEDIA_VISUAL_USER_SELECTED. The list is never empty, and its order decides which entry
 * findDeniedPermission reports.
 */
fun getStoragePermissions(): Array<String> {
    var requiredPermissions: MutableList<String>? = null

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        requiredPermissions = mutableListOf()
    }

    if (requiredPermissions == null) {
        requiredPermissions = mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    var permissionsNeedFallback: List<String>? = null

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        permissionsNeedFallback = listOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        )
    }
    requiredPermissions.addAll(permissionsNeedFallback ?: listOf(Manifest.permission.READ_EXTERNAL_STORAGE))

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        requiredPermissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    }

    return requiredPermissions.toTypedArray()
}

/**
 * Posting through runOnUiThread lets callers on any thread use this. The default block issues the
 * system request with the given permissions and code.
 */
fun showPermissionDialog(
    activity: Activity,
    @StringRes title: Int,
    @StringRes description: Int,
    permissions: Array<String>,
    requestCode: Int,
    block: () -> Unit = { ActivityCompat.requestPermissions(activity, permissions, requestCode) },
    callback: ((PermissionGrantStatus) -> Unit)? = null,
) {
    activity.runOnUiThread(
        PermissionDialogRunnable(
            activity,
            title,
            description,
            block,
            callback,
        )
    )
}

/**
 * Makes the same decisions as requestStoragePermission, but requests go through
 * fragment.requestPermissions, so the fragment receives the result under code 101. requireActivity
 * and requireContext throw if the fragment is not attached.
 */
fun requestStoragePermissionFromFragment(
    fragment: androidx.fragment.app.Fragment,
    callback: (PermissionGrantStatus) -> Unit,
) {
    val deniedPerm = findDeniedPermission(fragment.requireActivity()) ?: return callback(PermissionGrantStatus.ALREADY_GRANTED)
    if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), deniedPerm)) {
        fragment.requireActivity().runOnUiThread(
            PermissionDialogRunnable(
                fragment.requireActivity(),
                R.string.storage_permission_required_title,
                R.string.storage_permission_required_des,
                {
                    fragment.requestPermissions(
                        getStoragePermissions(),
                        101
                    )
                },
                callback
            )
        )
    } else {
        fragment.requireContext().getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("show_str_per_dia", true)
            .apply()
        fragment.requestPermissions(
            getStoragePermissions(),
            101
        )
        callback(PermissionGrantStatus.UNKNOWN)
    }
}

/**
 * Null only when every permission from getStoragePermissions is granted.
 */
fun findDeniedPermission(activity: Activity): String? {
    return getStoragePermissions().firstOrNull {
        ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
    }
}

fun requestNotificationPermission(activity: Activity) {
    val sharedPreferences =
        (ApplicationContext.context.getSharedPreferences("PERSIST_PREF",
            Context.MODE_PRIVATE))
    val count = sharedPreferences.getInt("noti_denied_count", 0)
    // Counts 0 and 1 still get the system prompt with code 401. From 2 on, showOpenSettingsDialog
    // points the user to settings instead.
    if (count <= 1) {
        ActivityCompat.requestPermissions(
            activity, PermissionConstants.NOTIFICATION_PERMISSION,
            401
        )
    } else {
        showOpenSettingsDialog(
            activity,
            R.string.noti_per_required_title,
            R.string.noti_per_required_desc,
        )
    }
}

fun openAppSettings(activity: Activity, settingText: String) {
    ActivityStateManager.setActivityState(ResumeSource.OTHERS)
    val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // The package URI built from this app's package name opens its own details page, and the long
    // toast shows settingText over it.
    val uri: Uri = Uri.fromParts("package", activity.packageName, null)
    i.data = uri
    activity.startActivity(i)
    Toast.makeText(
        activity, settingText,
        Toast.LENGTH_LONG
    ).show()
}

/**
 * "Later" only dismisses. "Okay" hands the title id to OpenSettingsClickListener.
 */
fun showOpenSettingsDialog(activity: Activity, @StringRes title: Int, @StringRes description: Int) {
    val alertDialog: AlertDialog = AlertDialog.Builder(activity).create()
    // The title is wrapped in <b> and parsed by Html.fromHtml so it renders bold.
    alertDialog.setTitle(Html.fromHtml("<b>" + activity.getString(title) + "</b>"))
    alertDialog.setMessage(activity.getString(description))
    alertDialog.setButton(
        AlertDialog.BUTTON_NEGATIVE,
        activity.getString(R.string.later)
    ) { dialog, _ -> dialog.dismiss() }
    alertDialog.setButton(
        AlertDialog.BUTTON_POSITIVE,
        activity.getString(R.string.okay),
        OpenSettingsClickListener(activity, title)
    )
    alertDialog.show()
}
