/*
 * Returns the FirebaseAnalytics instance for the Koin-held application context;
 * AnalyticsTrackerProvider resolves it by this type when building AnalyticsTracker.
 */
package app.di

import org.koin.android.ext.koin.androidApplication
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirebaseAnalyticsProvider:Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return FirebaseAnalytics.getInstance(p1.androidApplication())
    }
}
