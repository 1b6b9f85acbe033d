/*
 * Builds the AnalyticsTracker by pulling both FirebaseAnalytics and the Facebook AppEventsLogger
 * from the Koin scope, so both must be registered for resolution to succeed.
 */
package app.di

import app.share.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnalyticsTrackerProvider:Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return AnalyticsTracker(
            p1.get<FirebaseAnalytics>(),
            p1.get<com.facebook.appevents.AppEventsLogger>()
        )
    }
}
