package app.di

import android.content.Context
import app.share.ApplicationContextProvider
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object CommitEdSharedPreferencesProvider:Function2<Scope, im.a_2, Any> {
    override fun invoke(p1: Scope, p2: im.a_2): Any {
        // The file name must match SharedPreferencesEditorProvider's, or edits land in a different
        // file.
        return ApplicationContextProvider
            .androidApplication(p1)
            .getSharedPreferences("commitEd", Context.MODE_PRIVATE)
    }
}
