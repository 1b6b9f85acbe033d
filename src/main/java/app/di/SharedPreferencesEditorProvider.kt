/*
 * Returns a fresh Editor on the app-private "commitEd" preferences, the file
 * CommitEdSharedPreferencesProvider opens; its writes take effect only after apply() or commit().
 */
package app.di

import android.content.Context
import org.koin.android.ext.koin.androidApplication
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SharedPreferencesEditorProvider: Function2<Scope,ParametersHolder,Any>{
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return p1.androidApplication()
            .getSharedPreferences("commitEd",Context.MODE_PRIVATE)
            .edit()
    }
}
