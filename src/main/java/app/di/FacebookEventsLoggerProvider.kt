package app.di

import org.koin.android.ext.koin.androidApplication
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FacebookEventsLoggerProvider:Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // AnalyticsTrackerProvider requests this by the type AppEventsLogger, so the returned type must
        // stay AppEventsLogger.
        return com.facebook.appevents.AppEventsLogger.newLogger(
            p1.androidApplication()
        )
    }
}
