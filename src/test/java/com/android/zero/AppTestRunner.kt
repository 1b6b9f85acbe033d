package com.android.zero

import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.work.impl.WorkManagerImpl
import app.net.gzip.ApiClient
import com.google.firebase.FirebaseApp
import org.junit.runners.model.FrameworkMethod
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.AndroidSandbox
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.StorageVolumeBuilder
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import kotlin.coroutines.ContinuationInterceptor
import java.net.ContentHandler
import java.net.URLConnection

/**
 * Robolectric's runner, with the manifest's content providers created before Application.onCreate, as Android does
 * (Robolectric leaves them out of tests): Firebase's and androidx.startup's initializers run before BaseApplication.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        // The host's last-resort handler for uncaught exceptions on background threads, as a device's runtime has one:
        // it prints the exception. Without it Crashlytics' handler, finding no handler to chain to, exits the JVM
        // (e.g. on Firebase Sessions' service, which Robolectric binds with a null binder).
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: ${e.stackTraceToString()}") }
        }
    }

    companion object {
        init {
            // Android's URLConnection.getContent() hands back the response's stream (the app decodes images from it);
            // the JVM's own content handlers give AWT image sources instead. The host answers as Android does.
            URLConnection.setContentHandlerFactory {
                object : ContentHandler() {
                    override fun getContent(connection: URLConnection): Any = connection.getInputStream()
                }
            }
        }
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        val host = sandbox.robolectricClassLoader.loadClass("com.android.zero.AppTestRunnerKt")
        host.getMethod("releaseComposeDispatcher").invoke(null)
        host.getMethod("mountStorage").invoke(null)
        host.getMethod("seenPopups").invoke(null)
    }
}

/**
 * A device's shared storage: the primary volume mounted, as a phone has it (Robolectric starts with external storage
 * removed and no volume). The app writes its recordings and downloads there and points the folder picker at it.
 */
fun mountStorage() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    val storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager::class.java)
    shadowOf(storage).addStorageVolume(
        StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
            .setIsPrimary(true).setIsEmulated(true).build(),
    )
}

/**
 * The backend seed's popups (one of each type Home handles) in the app's popup history, each seen up to its maxSeen, as
 * after earlier starts: the backend offers them no more, and tests find Home as they expect. A popup's test makes its
 * type new again (AppLink.freshPopups).
 */
fun seenPopups() {
    val popups = com.google.gson.JsonParser.parseString(backend.BackendServer.readSeed()).asJsonObject.getAsJsonArray("popups") ?: return
    val seen = popups.map { it.asJsonObject }.map {
        val count = it.get("maxSeen")?.asInt ?: 1
        com.android.zero.dtos.popup.TrackHistory(it.get("id").asString, it.get("ty").asString, count, count, 0, 0, System.currentTimeMillis())
    }
    RuntimeEnvironment.getApplication().getSharedPreferences("USER_PREF", 0).edit()
        .putString("popup_history", app.vaccination.states.GsonHelper.toJson(seen)).commit()
}

/**
 * Compose's UI dispatcher of the main thread is made once a process, and the coroutines of an earlier test that resume
 * after it ended still dispatch to it. It then waits for a main-looper message of its own, which the looper's reset
 * between tests drops: it would wait for ever, and no Compose effect of this test would run. Lets it post again.
 */
fun releaseComposeDispatcher() {
    val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
    if (!main.isInitialized()) return
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    val field = { name: String -> AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true } }
    synchronized(field("lock").get(dispatcher)) {
        field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
        field("scheduledFrameDispatch").setBoolean(dispatcher, false)
    }
}

/**
 * Process-wide state that the app's start creates once per process (Koin, FirebaseApp, WorkManager, the HTTP client), dropped after a test
 * so that the next test's application starts the same way.
 */
fun resetAppState() {
    // The windows of the activities a test leaves open: a frame one of them asked for would otherwise be drawn while
    // the next test sets up, before it has an application (their layout listeners then fail).
    androidx.test.runner.lifecycle.Stage.values().flatMap {
        androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(it)
    }.forEach { activity -> activity.window?.peekDecorView()?.takeIf { it.isAttachedToWindow }?.let { activity.windowManager.removeViewImmediate(it) } }
    // Runs what is due on the main looper: a message left there is dropped with the looper's queue, and Compose's
    // main dispatcher, which posts one message at a time, would then never run its work again in later tests.
    shadowOf(Looper.getMainLooper()).idle()
    stopKoin()
    FirebaseApp.clearInstancesForTest()
    WorkManagerImpl.setDelegate(null)
    // The HTTP client keeps the Application whose preferences its header interceptor reads.
    listOf("httpClient", "retrofit").forEach { ApiClient::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
    // The analytics tracker keeps the Application whose database queues its events.
    analytics.tracker.ProductCardViewConfig.sharedInstance = null
    // The users followed or unfollowed in this process: a later test's profile would show them so.
    com.android.zero.follow_connect.FollowViewModel.followedIds.clear()
    com.android.zero.follow_connect.FollowViewModel.unfollowedIds.clear()
    // The posts liked or unliked in this process (a later test's like would undo them), and the header flag a like posts
    // true: a new process starts it false.
    com.android.zero.viewmodels.LikeUnitViewModel.allLikedIds.value!!.clear()
    com.android.zero.viewmodels.LikeUnitViewModel.allUnLikedIds.value!!.clear()
    app.share.LocationUtils.locationStickyVisible = androidx.lifecycle.MutableLiveData(false)
    // The profile sync's "completed" signal, which a new process has not sent yet.
    val field = { name: String -> androidx.lifecycle.LiveData::class.java.getDeclaredField(name).apply { isAccessible = true } }
    field("mData").set(com.android.zero.common.UserProfileSync.userSyncCompleted, field("NOT_SET").get(null))
    field("mVersion").setInt(com.android.zero.common.UserProfileSync.userSyncCompleted, -1)
}
