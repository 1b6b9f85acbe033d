package deeplink

import android.net.Uri

/**
 * Media and text another app shared into this one (ACTION_SEND / ACTION_SEND_MULTIPLE), to start a
 * post with: a shared text item has no uri, its text comes as EXTRA_TEXT.
 */
class ShareLauncherPayload(val uris: ArrayList<Uri>, val text: String? = null)
