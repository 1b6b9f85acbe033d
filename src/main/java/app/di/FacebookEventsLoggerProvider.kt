package app.di

import app.share.ApplicationContextProvider
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object FacebookEventsLoggerProvider:Function2<Scope, im.a_2, Any> {
    override fun invoke(p1: Scope, p2: im.a_2): Any {
        // AnalyticsTrackerProvider requests this by the type l_2, so the returned type must stay
        // l_2.
        return com.facebook.appevents.l_2(
            ApplicationContextProvider.androidApplication(p1), null, null, null
        )
    }
}
