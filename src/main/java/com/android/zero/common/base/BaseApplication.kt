/*
 * Starts process-wide services once when the process starts. It sets the global context, starts
 * Koin, initializes remote config and the ad and analytics SDKs, registers an unlock receiver and
 * schedules a unique periodic notification worker. ApplicationContext.context is assigned before
 * the later steps that read it. The nested listener watches the whole process: it clears a shared
 * background flag and records the open time on start, and on stop sets the flag and may clear the
 * media cache.
 */
package com.android.zero.common.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.annotation.OptIn
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.common.util.UnstableApi
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.android.zero.analytics.ShuruTracker
import com.android.zero.common.ApplicationContext
import com.android.zero.common.ads.AppOpenManager
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.common.utils.ShortcutsHelper
import com.android.zero.receivers.UnlockReceiver
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.workmanager.NotificationWorkManager
import com.facebook.FacebookSdk
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import cache.MediaCache
import app.injection.ComponentApplication
import app.di2.AppModule
import events.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import tracking.TrackerWorkScheduler
import java.util.concurrent.TimeUnit

class BaseApplication : ComponentApplication(), Application.ActivityLifecycleCallbacks, LifecycleObserver {
    override fun onCreate() {
        super.onCreate()

        // Observing ProcessLifecycleOwner means onStart and onStop fire when the app as a whole
        // enters the foreground or background, not once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())

        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Forces light mode whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Must come before registerReceiver, the shortcut setup and the WorkManager calls below,
        // which all read this field.
        ApplicationContext.context = this

        // androidContext binds this application so modules can resolve a Context, and Level.NONE
        // turns off Koin logging.
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@BaseApplication)
            modules(listOf(AppModule.appModule, AppModule.viewModelModule))
        }

        // Initialized here because its flags are read below and again in onStop.
        FirebaseRemoteConfigUtil.init()
        AppOpenManager()

        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()

        // Runs off the main thread, so onCreate goes on without waiting for it to finish.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@BaseApplication)
        }

        LinkedHashSet<String>()
        val testDeviceIds = ArrayList<String>()
        testDeviceIds.add("608548B9720924C40B1B16416D4FC2BC")
        testDeviceIds.add("608548B9720924C40B1B16416D4FC2BC")
        testDeviceIds.add("5E94E55FF1F69298B16DC9646848030D")
        AdSettings.addTestDevice("3808f142-85df-4632-bd93-8011835fce98")

        // Ad requests from the device IDs in this list are served as test ads.
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)

        AudienceNetworkAds.initialize(this)

        val appLaunch = AnalyticsEvent.AppLaunch.value
        ShuruTracker.initAndroidTrackerAsync(appLaunch)

        // ACTION_USER_PRESENT is broadcast when the user unlocks the device. Registering it on the
        // application context keeps it active for the life of the process.
        val filter = IntentFilter(Intent.ACTION_USER_PRESENT)
        ApplicationContext.context.registerReceiver(UnlockReceiver(), filter)

        CoroutineScope(Dispatchers.IO).launch {
            ShortcutsHelper.setUpShortcuts(ApplicationContext.context)
        }

        // The worker repeats every 20 minutes with a 5-minute flex window, so each run falls in
        // the last 5 minutes of a period. The first run waits 5 minutes.
        val periodicWorkRequest =
            PeriodicWorkRequest.Builder(
                NotificationWorkManager::class.java,
                20,
                TimeUnit.MINUTES,
                5,
                TimeUnit.MINUTES
            )
                .setInitialDelay(5, TimeUnit.MINUTES)
                .build()

        // With KEEP, an existing work item of the same unique name is left alone, so onCreate on
        // each process start does not reset the schedule.
        WorkManager.getInstance(ApplicationContext.context)
            .enqueueUniquePeriodicWork("com.shuru.notification", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest)

        // The periodic event flush is scheduled only if the remote flag is true at this moment.
        if (FirebaseRemoteConfigUtil.isSnowPlowTrackingEnabled) {
            TrackerWorkScheduler.getInstance(this).startPeriodicEventFlush()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    class AppLifecycleListener : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {}
        override fun onStart(owner: LifecycleOwner) {
            CommonViewModel.isAppInBg = false
            // Records the wall-clock time in epoch milliseconds each time the app returns to the
            // foreground.
            CommonViewModel.appOpenTime = System.currentTimeMillis()
        }

        override fun onResume(owner: LifecycleOwner) {}
        override fun onPause(owner: LifecycleOwner) {}

        @OptIn(UnstableApi::class)
        override fun onStop(owner: LifecycleOwner) {
            // ProcessLifecycleOwner sends onStop with a short delay after the last activity stops,
            // so a quick rotation does not mark the app as backgrounded.
            CommonViewModel.isAppInBg = true
            // Whether the cache is cleared is checked by remote config on each move to the
            // background.
            if (FirebaseRemoteConfigUtil.canClearCache()) {
                MediaCache.clearCache()
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {}
    }
}
