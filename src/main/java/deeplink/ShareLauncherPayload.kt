package deeplink

import android.net.Uri

/** Media another app shared into this one (ACTION_SEND / ACTION_SEND_MULTIPLE), to start a post with. */
class ShareLauncherPayload(val uris: ArrayList<Uri>)
