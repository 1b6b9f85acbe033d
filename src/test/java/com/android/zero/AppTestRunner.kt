package com.android.zero

import androidx.work.impl.WorkManagerImpl
import app.net.gzip.NetworkClient2
import com.google.firebase.FirebaseApp
import org.junit.runners.model.FrameworkMethod
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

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

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/**
 * Process-wide state that the app's start creates once per process (Koin, FirebaseApp, WorkManager, the HTTP client), dropped after a test
 * so that the next test's application starts the same way.
 */
fun resetAppState() {
    stopKoin()
    FirebaseApp.clearInstancesForTest()
    WorkManagerImpl.setDelegate(null)
    // The HTTP client keeps the Application whose preferences its header interceptor reads.
    listOf("httpClient", "retrofit").forEach { NetworkClient2::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
}
