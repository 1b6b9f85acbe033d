package app.di

import android.content.Context
import app.share.ApplicationContextProvider
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object SharedPreferencesEditorProvider: Function2<Scope,im.a_2,Any>{
    override fun invoke(p1: Scope, p2: im.a_2): Any {
        // edit() returns a fresh editor. Nothing is written until the caller applies or commits
        // it.
        return ApplicationContextProvider
            .androidApplication(p1)
            .getSharedPreferences("commitEd",Context.MODE_PRIVATE)
            .edit()
    }
}
