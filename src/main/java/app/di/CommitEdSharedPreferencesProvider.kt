/*
 * Opens the app-private SharedPreferences file named "commitEd" through the Koin-held application
 * context; SharedPreferencesEditorProvider opens the same file, so edits land here.
 */
package app.di

import android.content.Context
import org.koin.android.ext.koin.androidApplication
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommitEdSharedPreferencesProvider:Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return p1.androidApplication()
            .getSharedPreferences("commitEd", Context.MODE_PRIVATE)
    }
}
