/*
 * Shared app helpers gathered in one object: call-link sharing, MIME and media-type detection,
 * keyboard control, lock-screen and navigation-mode checks, notification cancelling, process
 * restart, debug logging, dial and email intents, locale switching and a Coil image loader. Most
 * members stand alone, but getCurrentUser caches a User in a private field for the life of the
 * process. Several methods, and the image loader built when the object is first initialised, read
 * ApplicationContext.context. That context must therefore be set before any member of this object
 * is touched.
 */
package app.share

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.android.zero.BuildConfig
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.creation.aws.FileUtilities
import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.AppConfigModel
import com.android.zero.feed.data.models.ShareDataModel
import com.android.zero.feed.data.models.User
import java.util.Locale

object CommonUtils {

    /**
     * Only getCurrentUser reads or writes this, and it stays null until that method's first call.
     */
    private var currentUser: User? = null

    fun Context.isWhatsAppStatusEnabled(): Boolean {
        // All three conditions must hold. With the Q-only flag on, an API 28 device that has
        // WhatsApp and the main flag still gets false. With that flag off, the API level is
        // ignored.
        return isWhatsAppInstalled(this) && FirebaseRemoteConfigUtil.isWhatsAppStatusEnabled &&
                (!FirebaseRemoteConfigUtil.isWhatsappStatusEnabledOnlyForQ || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
    }

    /**
     * Built from UserPrefs on the first call and cached for the life of the process. Later pref
     * changes are not picked up, since nothing here resets currentUser.
     */
    fun getCurrentUser(context: Context): User {
        // Once a User is cached, no prefs are read. userId becomes an empty string when getUid
        // returns null, and deeplink is always empty.
        return currentUser ?: run {
            val creationTime = UserPrefs.getUserImageUrl(context)

            User(
                isAnon = !UserPrefs.isLoggedIn(context),
                name = UserPrefs.getUserName(context),
                userId = UserPrefs.getUid(context).orEmpty(),
                imageUrl = creationTime,
                deeplink = ""
            ).also { currentUser = it }
        }
    }

    enum class ShareTarget {
        WHATSAPP,
        TWITTER,
        FACEBOOK,
        INSTAGRAM,
        SHURU,
        OTHERS
    }

    /**
     * The checks run in order, so a path matching both the video and audio checks is VIDEO.
     * Anything else, unknown types included, is IMAGE.
     */
    fun getFileType(filePath: String) = when {
        FileUtilities.isVideoFile(filePath) -> StoryRequest.FileType.VIDEO
        FileUtilities.isAnAudio(filePath) -> StoryRequest.FileType.AUDIO
        else -> StoryRequest.FileType.IMAGE
    }

    fun getMimeType(url: String): String? {
        var type: String? = null
        // Without a dot the result is null. The substring starts at the first dot and MimeTypeMap
        // takes the text after the last dot. So "clip.v2.mp4" gives ".v2.mp4", then extension
        // "mp4", then "video/mp4". An unknown extension also yields null.
        if (url.indexOf(".") != -1) {
            val urlData = url.substring(url.indexOf("."))
            val extension: String = MimeTypeMap.getFileExtensionFromUrl(urlData)
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    fun hideKeyboard(view: View, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isDeviceLocked(): Boolean {
        val myKM = ApplicationContext.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // KeyguardManager.isDeviceLocked exists only from API 23, so older devices always report
        // unlocked.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            myKM.isDeviceLocked
        } else false
    }

    fun isFeedUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        // True when the path contains "feed" anywhere; a null path gives false.
        return uri.path?.contains("feed") == true
    }

    fun isGestureNavigation(context: Context): Boolean {
        var result = false
        // The navigation_mode secure setting is read only on API 29 and up. The result is true
        // just when it reads 2, and a missing setting leaves it false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                val gestureMode = Settings.Secure.getInt(context.contentResolver, "navigation_mode")
                logDebug("CommonUtils", "gestureMode: $gestureMode")
                result = gestureMode == 2
            } catch (e: Settings.SettingNotFoundException) {
            }
        }
        return result
    }


    /**
     * A notification is cancelled only when both its tag and its id match, so this clears exactly
     * the "meeting" notifications with ids 101 and 102.
     */
    fun cancelMeetingNotifications() {
        (ApplicationContext.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancel("meeting", 101)
        (ApplicationContext.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancel("meeting", 102)
    }

    fun restartApp() {
        val context = ApplicationContext.context
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        val componentName = intent?.component
        // makeRestartActivityTask relaunches the launcher component as the root of a new, cleared
        // task.
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        context.startActivity(mainIntent)
        // Exiting the process discards in-memory state such as the cached currentUser, so the
        // relaunched activity starts in a fresh process.
        Runtime.getRuntime().exit(0)
    }

    fun shareCallLink(context: Context, user: User) {
        var callLinkText: String
        val appConfig: AppConfigModel? = AppConfigHelper.appConfig
        val shareConfigModel: ShareDataModel? = appConfig?.shareTextData
        // Remote share text is used when present, otherwise the string resource. The link then
        // follows on its own line.
        callLinkText = shareConfigModel?.myLinkText
            ?: context.getString(R.string.my_call_link_share_string)
        callLinkText = "$callLinkText\n" + user.callLink
        shareText(context, callLinkText, "Call link")
        EventTracker.trackEvent("call_link_mshare", false)
    }

    fun showKeyboard(view: View, context: Context) {
        // Focus comes first because the input method is shown only for the focused view.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    fun logDebug(subject: String, body: Any?) {
        // Nothing is logged unless DEBUG_MODE is set; a null body prints as "null".
        if (BuildConfig.DEBUG_MODE) {
            Log.d(subject, body.toString())
        }
    }

    /**
     * Logs a caught failure with its stack trace, in every build.
     */
    fun logFatal(subject: String, throwable: Throwable) {
        Log.e(subject, throwable.message, throwable)
    }

    fun Context.dialPhoneNumber(number: String) {
        try {
            // ACTION_DIAL only opens the dialer with the number and does not place the call. With
            // no dialer app, a toast replaces the crash.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(number)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    fun Context.sendEmail(emailAddress: String?) {
        try {
            // ACTION_SENDTO with a mailto URI limits handlers to email apps. If none is installed,
            // a toast is shown instead.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:$emailAddress")
            intent.putExtra(Intent.EXTRA_EMAIL, "test")
            intent.putExtra(Intent.EXTRA_SUBJECT, "Hello World")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * An empty lang leaves everything unchanged. Otherwise it sets both the JVM default locale and
     * the resources configuration. On API 24 and up the localized context is returned, otherwise
     * the passed context.
     */
    fun setAppLanguage(context: Context, lang: String): Context {
        logDebug("New Language ", lang)
        if (!TextUtils.isEmpty(lang)) {
            val locale = Locale(lang)
            Locale.setDefault(locale)
            val resources = context.resources
            val configuration = resources.configuration
            val sdkVersion = Build.VERSION.SDK_INT
            configuration.setLocale(locale)
            // From API 24 the caller must use the returned context for the new locale to apply.
            // Below that, the shared Resources are updated in place.
            if (sdkVersion >= Build.VERSION_CODES.N) {
                return context.createConfigurationContext(configuration)
            } else {
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }
        return context
    }

    enum class Priority {
        NORMAL, HIGH
    }

    // Image loader with animated image support: ImageDecoder on newer devices, GIF decoder otherwise
    val config: ImageLoader =
        ImageLoader.Builder(ApplicationContext.context)
            .components {
                // The check is strictly greater than P, so API 28 itself gets the GIF decoder and
                // only API 29 and up use ImageDecoder.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
}
