/*
 * Serves as a shared base activity that records itself as the current activity context, routes
 * runtime-permission results by request code and decides who consumes a back press by walking the
 * fragment tree. Permission outcomes go to permissionCallback, to the permissionResult LiveData,
 * or into denial counters in the PERSIST_PREF preferences. The media helpers detect the file type,
 * download an image or video, and hand a Uri to a callback; shareInvite and downloadMediaAndGetUri
 * are built on them. Uploads either start UploadService or, while it runs, queue the request in
 * Room. openUrlForResult stores one PaymentConfirmListener that the registered launcher reports
 * to, so each call replaces the pending listener.
 */
package app.base

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.os.PowerManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.Slide
import app.cards.EmptyBottomSheetFragment
import app.cards.GenericBottomSheet
import app.coroutines.AppDispatchers as CoroutineScopes
import app.creation.BoostFragment
import app.creation.LoaderBottomSheetFragment
import app.creation.PostActionListener
import app.creation.PostFragmentV3
import app.player.AudioVideoPlayerManager
import app.quote.ui.PaymentConfirmListener
import app.share.AnalyticsTracker
import app.share.AppConfigHelper
import app.share.CommonUtils
import app.share.LoginDialogClickListener
import app.share.LoginPromptMessages
import app.share.ShareArguments
import app.share.shareWithArguments
import app.share.TransitionType
import app.share.UserPrefs
import app.share.downloadVideo
import app.share.findDeniedPermission
import app.share.loadBrandedBitmap
import app.share.openFragment
import app.share.showPermissionDialog
import app.ui.base.BaseFragment
import app.helpers.reportException
import app.helpers.showToast
import app.widget.onboard.WidgetOnboardFragment
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.LoginAction
import com.android.zero.creation.models.StoryRequest
import com.android.zero.database.ShuruRoomDB
import com.android.zero.database.models.StoryRequestEntity
import com.android.zero.models.EmptySheetType
import com.android.zero.profile.ProfileFragment
import com.android.zero.upload.UploadService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.koin.android.ext.android.getKoin
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseActivity : AppCompatActivity() {

    // Its JVM setter is renamed: setPermissionCallback below takes that name for Java callers.
    @set:JvmName("setPermissionCallbackValue")
    var permissionCallback : ((isPermissionGranted : Boolean) -> Unit) ? = null
    /**
     * Resolved from Koin on the first read of analytics. SYNCHRONIZED means concurrent first calls
     * still produce a single instance.
     */
    private val analyticsLazy: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AnalyticsTracker::class)
    }

    /**
     * Starts at -1. The request-401 branch posts 401 here on a grant, so observers can tell a
     * grant from the initial value. postValue delivers on the main thread, not at once.
     */
    val permissionResult = MutableLiveData<Int>(-1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Plain assignment sets only the light-status-bar flag and clears any other
        // systemUiVisibility flags on the decor view.
        window.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Each creation and each onResume overwrites this shared reference. showPost and
        // requestWidgetPinning cast it and use it, so they act on the most recently created or
        // resumed activity.
        ApplicationContext.activityContext = this
        CommonUtils.logDebug("BaseActivity", "${javaClass.name} onCreate called with")
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        ApplicationContext.activityContext = this
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("BaseActivity", "${javaClass.name} onNewIntent")
    }

    /**
     * Each acquireWakeLock call replaces this reference with a freshly created lock.
     */
    private var wakeLock:  PowerManager.WakeLock? = null

    fun acquireWakeLock() {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // acquire() is called with no timeout, so the lock stays held until releaseWakeLock
        // releases it.
        wakeLock = powerManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK,
            ":mywakelogtag"
        )

// Acquire the WakeLock
        wakeLock?.acquire()
    }

    fun releaseWakeLock() {

        // Nothing happens when no lock was created or it is no longer held. A failing release is
        // recorded to Crashlytics and not rethrown.
        wakeLock?.apply {
            if (isHeld) {
                try {
                    release()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    fun isProfileOnTop(): Boolean{
        // Checks only the last fragment in the manager's list, not the back stack. A
        // ProfileFragment that has another fragment added after it returns false.
        return supportFragmentManager.fragments.lastOrNull() is ProfileFragment
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For request 101 a grant calls permissionCallback with true. On a denial the callback
        // gets false only when findDeniedPermission returns a permission. If Android would still
        // show a rationale, the prefs mark the rationale as seen and clear show_str_per_dia before
        // the toast.
        when (requestCode) {
            101 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    permissionCallback?.invoke(true)
                } else{
                    val deniedPermission = findDeniedPermission(this)
                    if (deniedPermission != null) {
                        permissionCallback?.invoke(false)
                        if(ActivityCompat.shouldShowRequestPermissionRationale(this,deniedPermission)) {
                            getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit().putBoolean("storage_rationale_interacted",true).apply()
                            this@BaseActivity.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit().putBoolean("show_str_per_dia",false).apply()
                            Toast.makeText(this,getString(R.string.storage_permission_required_title), Toast.LENGTH_LONG).show()

                        }
                        else{
                            // This branch runs when no rationale is offered. Only when the
                            // rationale was seen earlier and show_str_per_dia is true does it
                            // clear the flag and show the settings dialog once; every other path
                            // ends in the toast. Example: interacted true and flag true gives the
                            // dialog, flag false gives the toast.
                            val hasInteractedPrevious = this@BaseActivity.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).getBoolean("storage_rationale_interacted",false)
                            if(hasInteractedPrevious){
                                val shouldShow = this@BaseActivity.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).getBoolean("show_str_per_dia",false)
                                if(shouldShow){
                                    this@BaseActivity.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit().putBoolean("show_str_per_dia",false).apply()
                                    showPermissionDialog(this,R.string.storage_permission_required_title
                                        , R.string.storage_permission_required_open_settings, arrayOf(deniedPermission), requestCode)
                                    return
                                }
                            }
                            Toast.makeText(this,getString(R.string.storage_permission_required_title), Toast.LENGTH_LONG).show()
                        }


                    }
                }
            }
            401 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is granted, you can show notifications

                    permissionResult.postValue(401)
                } else {
                    // A denial increments noti_denied_count through the application context's
                    // preferences. Example: two earlier denials stored 2, so this one writes 3. A
                    // grant leaves the count unchanged.
                    val count = ApplicationContext.context.getSharedPreferences("PERSIST_PREF",Context.MODE_PRIVATE).getInt("noti_denied_count", 0)
                    ApplicationContext.context.getSharedPreferences("PERSIST_PREF",Context.MODE_PRIVATE).edit().putInt("noti_denied_count",count+1).apply()
                }
            }
            1073 -> {
                // Only an explicit denial is logged and counted. An empty grantResults, which
                // Android returns when the request is interrupted, records nothing.
                if(grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    analytics.logEvent("rec_permission_issue")
                    val count = getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).getInt("audio_per_denied_count",0)
                    getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit().putInt("audio_per_denied_count",count+1).apply()
                }
            }


        }

    }



    /**
     * Replaces any earlier callback, so only the latest one receives the outcome of request 101.
     */
    fun setPermissionCallback(permissionCallback : ((isPermissionGranted : Boolean) -> Unit)){
        this.permissionCallback = permissionCallback
    }

    override fun onBackPressed() {

        // Any exception here is only logged. In that case the press is swallowed and
        // super.onBackPressed never runs.
        try {
            val fragmentManager = supportFragmentManager
            // With an empty activity back stack the press goes straight to the default handling.
            // Otherwise the fragment of the top entry gets the first chance through
            // handleBackPress, and a false result falls through to super.onBackPressed.
            if (fragmentManager.backStackEntryCount > 0) {
                CommonUtils.logDebug("BackStackCount", "${fragmentManager.backStackEntryCount}")
                val fragment = getTopFragment(fragmentManager)
                if (fragment != null) {
                    if (handleBackPress(fragment)) {
                        return
                    } else {
                        val navigationHostFragment = fragmentManager.primaryNavigationFragment

                    }
                }
            }
            super.onBackPressed()
        } catch (exception: Exception) {
            Log.d("Back Press Exception", "${exception.message}")
        }

    }
    fun downloadMediaAndGetUri(fileUrl: String?,isBranded:Boolean=false, callback: (Uri?) -> Unit) {
        // A null URL calls back null at once, on the caller's thread, without launching a
        // coroutine.
        if (fileUrl == null) {
            callback(null)
            return
        }
      lifecycleScope.launch {
          // Type detection runs on the IO dispatcher, so the unknown-type and exception paths call
          // back off the main thread. The download helpers choose their own callback thread, so
          // callers should not assume the main thread.
          withContext(Dispatchers.IO){
              try {
                  val type = CommonUtils.getFileType(fileUrl)
                  when (type) {
                      StoryRequest.FileType.IMAGE -> {
                          this@BaseActivity.loadBrandedBitmap(
                              fileUrl,
                              resources,
                              null,
                              null,
                              skipBranding = !isBranded
                          ) { fileUri, success ->
                              callback(fileUri)
                              // A failed image load still passes its fileUri to the callback
                              // first, then runs StoragePermissionMessage on the main thread
                              // because it needs the UI.
                              if (!success) lifecycleScope.launch(Dispatchers.Main) {
                                  StoragePermissionMessage(this@BaseActivity)
                              }
                          }
                      }

                      StoryRequest.FileType.VIDEO -> {

                          this@BaseActivity.downloadVideo(fileUrl) { fileUri ->
                              callback(fileUri)

                          }
                      }

                      else -> callback(null)
                  }
              } catch (e: Exception) {
                  callback(null)
                  e.reportException()
              }
          }
      }

    }

    /**
     * The first read resolves the tracker through analyticsLazy, and later reads reuse that same
     * instance.
     */
    val analytics: AnalyticsTracker get() = analyticsLazy.value

    fun openDefaultScreen() {
        supportFragmentManager.openFragment(
            PostFragmentV3(),
            android.R.id.content,
            true,
            false,
            TransitionType.NO_ANIMATION
        )
    }

    /**
     * The fragment is asked first. A NavHostFragment then recurses into its primary navigation
     * child and, if that declines, pops to the start destination. It returns false when already at
     * the start, so the caller can run the default back handling. Other fragments consume the
     * press only by popping their own child back stack.
     */
    fun handleBackPress(fragment: Fragment): Boolean {
        val childFragmentManager = fragment.childFragmentManager
        if (fragment is BaseFragment && fragment.onBackPressed())
            return true
        if (fragment is NavHostFragment) {
            val primaryFragment = childFragmentManager.primaryNavigationFragment
            primaryFragment?.let {
                val result = handleBackPress(it)
                if (result) return result
            }

            val navigationController = fragment.navController
            val startDestination = navigationController.graph.startDestinationId
            val currentDestinationId = navigationController.currentDestination?.id
            if (currentDestinationId == startDestination)
                return false
            // With inclusive set to false, one call removes everything above the start destination
            // and keeps the start destination itself. Example: start A and stack A, B, C; one
            // press lands on A.
            navigationController.popBackStack(startDestination, false)
            return true
        } else if (childFragmentManager.backStackEntryCount>0) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    override fun attachBaseContext(base: Context) {
        // Runs before super so the stored language is set on the base context before the activity
        // adopts it. It reads UserPrefs through ApplicationContext.context, which must already be
        // set at this point.
        CommonUtils.setAppLanguage(base, UserPrefs.getLanguage(ApplicationContext.context))
        super.attachBaseContext(base)
    }


    override fun onStop() {
        // Pauses the shared player each time the activity leaves the foreground, before the
        // superclass stop work.
        AudioVideoPlayerManager.getInstance(this).pausePlayer()
        super.onStop()
    }

    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    /**
     * Uses the top entry's name as a fragment tag. It finds a fragment only when the transaction
     * was given a name equal to that fragment's tag, and returns null otherwise or when the stack
     * is empty.
     */
    fun getTopFragment(frag: FragmentManager): Fragment? {
        return if (frag.backStackEntryCount > 0) {
            val backEntry = frag.getBackStackEntryAt(frag.backStackEntryCount - 1)
            frag.findFragmentByTag(backEntry.name)
        } else {
            null
        }
    }

    override fun onResume() {
        super.onResume()
        // The previous listener is removed before a new TransitionSpecs is added, so repeated
        // resumes leave exactly one listener registered.
        backStackListener?.let { supportFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = TransitionSpecs(this).also { supportFragmentManager.addOnBackStackChangedListener(it) }
        ApplicationContext.activityContext = this
    }

   fun showPost(
        postId: String, flowName: String?, isFromChat: Boolean = false,
        actionListener: PostActionListener? = null
    ){
        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
            BoostFragment.newInstance(postId, flowName,isFromChat,actionListener),
            android.R.id.content,
            true,
            false,
            TransitionType.RIGHT_TO_LEFT
        )
    }


    @RequiresApi(Build.VERSION_CODES.N)
    fun requestWidgetPinning() {

        Log.d("widgetFromBaseAct", "Request Widget Pinning")
        // Pin requests exist only from Android O; on N this method just logs
        // widget_pin_not_supported. Where pinning is supported, WidgetOnboardFragment slides in
        // from the right and out to the left, taking 300 ms each way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager: AppWidgetManager = this.getSystemService(AppWidgetManager::class.java)!!

            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                val widgetOnboardFragment = WidgetOnboardFragment()
                widgetOnboardFragment.enterTransition = Slide(Gravity.RIGHT).apply { setDuration(300L) }
                widgetOnboardFragment.exitTransition = Slide(Gravity.LEFT).apply { setDuration(300L) }
                (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(widgetOnboardFragment, android.R.id.content, true)
                Log.d("widgetFromBaseAct", "Widgets  supported")
            } else {
                analytics.logEvent("widget_pin_not_supported")
                Log.d("widgetFromBaseAct", "Widgets not supported")

            }
        } else {
            analytics.logEvent("widget_pin_not_supported")
            Log.d("widgetFromBaseAct", "Widget is not supported in your device")
        }
    }
    @RequiresApi(Build.VERSION_CODES.N)
    fun shareInvite(filePath : String?,inCaseNoPostMsg : String?,postId : String?){

        // The loader cannot be cancelled, so each branch must dismiss it. A failed image load
        // dismisses it without sharing anything.
        val loader = LoaderBottomSheetFragment()
        loader.isCancelable = false
        loader.show(supportFragmentManager,"")
        var filetype : StoryRequest.FileType? = null
        if(filePath !=null){
            filetype = CommonUtils.getFileType(filePath)
        }
        val defaultInviteText = applicationContext.getString(R.string.apne_nagar_ki_app) + "\nhttps://invite.example/Invite-INA"
        // The config value is parsed as a JSON object whose keys are looked up with
        // inCaseNoPostMsg.
        val welbeViaShare = AppConfigHelper.appConfig?.shareTextData?.welbeViaShare
        var shareJson : JSONObject? = null
        if(welbeViaShare !=null){
            shareJson = JSONObject(welbeViaShare)
        }
        var inviteText : String? = null
        // Precedence is: post id plus link, then the config value at key inCaseNoPostMsg, then the
        // default text. optString returns "" for a missing key, so the default is used only when
        // the config has no welbeViaShare.
        inviteText = postId?.let {
            it + "\nhttps://invite.example/Invite-INA"
        }
        if(inviteText==null){
            inviteText = shareJson?.optString(inCaseNoPostMsg)
        }
        if(inviteText==null){
            inviteText = defaultInviteText
        }
        if(filetype == StoryRequest.FileType.IMAGE){
            // filePath cannot be null here because filetype is set only when filePath is non-null.
            this.loadBrandedBitmap(filePath!!,resources,null,null){ sharingMediaUri,isSuccess ->
                if(isSuccess){
                    val shareArguments = ShareArguments(body = inviteText ?: defaultInviteText, mediaUri = sharingMediaUri, isImage = true)
                    loader.dismiss()
                    shareWithArguments(this,shareArguments)
                } else {
                    loader.dismiss()
                }
            }

        }
        else if(filetype==StoryRequest.FileType.VIDEO){
            if(filePath!=null){
                this.downloadVideo(filePath){ shareUri ->
                    val shareArguments = ShareArguments(body = inviteText ?: defaultInviteText, mediaUri = shareUri, isVideo = true)
                    loader.dismiss()
                    shareWithArguments(this,shareArguments)

                }
            }

        }
        else {
            // Nothing to download: the text alone is shared.
            loader.dismiss()
            shareWithArguments(this, ShareArguments(body = inviteText))
        }

    }

    fun showBadgeSheet(userName : String?, badgeName : String?) {
        // badgeName!! throws for a null badge name. A null userName is formatted into the
        // description as the text null.
        val description = getString(R.string.badge_desc,userName,badgeName!!)
        EmptyBottomSheetFragment().apply {
            sheetType = EmptySheetType.BADGE_SHEET
            sheetTitle = badgeName
            sheetDetail = description
        }.show(supportFragmentManager, "BadgeBottomSheet")
    }

    /**
     * Login prompt for a guest: the title names the action (null gives the generic one), the
     * positive button opens LoginActivity for result 10001 through LoginDialogClickListener.
     */
    fun showLoginBottomSheet(flag: LoginAction?, context: Context) {
        GenericBottomSheet.newInstance(
            context,
            title = LoginPromptMessages.buildLoginPrompt(context, flag),
            positive = context.getString(R.string.login_to_continue),
            negative = null,
            isForLogin = true,
            listener = LoginDialogClickListener(context, this)
        ).show(supportFragmentManager, "GenericBottomSheet")
    }

    fun uploadPost(storyRequest: StoryRequest) {
        // While UploadService runs, the request is stored in Room under a random UUID on a
        // background scope that is not tied to this activity's lifecycle. Otherwise the service is
        // started with a CREATE_POST intent that carries the request as an extra.
        if (UploadService.isRunning) {
            showToast("post added in queue.")
            CoroutineScope(CoroutineScopes.background).launch {
                ShuruRoomDB.getDatabase(this@BaseActivity).getStoryRequestDao().insert(StoryRequestEntity.storyRequestToEntity(storyRequest,UUID.randomUUID().toString()))
            }
        } else {
            val uploadIntent = Intent(this, UploadService::class.java)
            uploadIntent.action = "CREATE_POST"
            uploadIntent.putExtra("story_request", storyRequest)
            startService(uploadIntent)
        }
    }

    // 19 is KITKAT: kotlinc 2.1 crashes on the constant's field when a Java subclass (BaseHiltActivity) passes
    // this override on to a Kotlin one.
    @RequiresApi(19)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards the result to the fragment at the top of the back stack before the superclass
        // handles it. Nothing is forwarded when the back stack is empty.
        val topFragment = getTopFragment(supportFragmentManager)
        topFragment?.onActivityResult(requestCode,resultCode,data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private var resultCallback: PaymentConfirmListener? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. Any result other than RESULT_OK, including backing out,
     * reports false.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            resultCallback?.onPaymentConfirmed(true)
        } else {
            resultCallback?.onPaymentConfirmed(false)
        }
    }

    fun openUrlForResult(url: String, callback: PaymentConfirmListener) {
        // Only one listener is kept. A second call before the first result replaces it, and the
        // earlier caller is never notified.
        resultCallback = callback
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activityLauncher.launch(intent)
    }

    companion object {
        const val NO_RESULT = 0
    }
    open fun hideKeyboard() {
        // Does nothing when no view has focus. Otherwise the keyboard is hidden for the focused
        // view's window, with no flags passed.
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(
                INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

}
