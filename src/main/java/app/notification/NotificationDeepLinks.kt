package app.notification

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date
import java.util.Locale
import org.json.JSONObject

object NotificationDeepLinks {

    /**
     * Shared and never cleared: a null title leaves any earlier title in place.
     */
    val notificationParams = mutableMapOf<String, String>()

    /** Fills [notificationParams] with the deep link of a local resume notification. */
    fun putDeepLinkParams(param: String?, title: String?) {
        val outer = JSONObject()
        val date =
            java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
        outer.put("date", date)
        outer.put("name", "media_notification")
        if (title != null) notificationParams["title"] = title
        val encoded = try {
            // UTF-8 is always supported, so this catch is not expected to run.
            URLEncoder.encode(outer.toString(), "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("Error encoding URL", e)
        }
        // param goes in unencoded; a null param becomes the text "null".
        notificationParams["deep_link"] = "/home?id=$param&notiParams=$encoded"
        notificationParams["notificationSource"] = "localResumeNotification"
    }
}
