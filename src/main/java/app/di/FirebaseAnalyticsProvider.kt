package app.di

import app.share.ApplicationContextProvider
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object FirebaseAnalyticsProvider:Function2<Scope, im.a_2, Any> {
    override fun invoke(p1: Scope, p2: im.a_2): Any {
        // getInstance returns the process-wide instance, so every resolution yields the same
        // object.
        return FirebaseAnalytics.getInstance(ApplicationContextProvider.androidApplication(p1))
    }
}
