package com.android.zero.common

import android.content.Context
import android.content.SharedPreferences

/**
 * Holds the process's contexts: [context] is the application, set once by BaseApplication.onCreate;
 * [activityContext] is the activity now in front, set by BaseActivity/HomeActivity when they start or resume.
 */
object ApplicationContext {

    lateinit var context: Context

    lateinit var activityContext: Context

    /** True once an activity has set [activityContext]; callers check it before casting that activity. */
    @JvmStatic
    fun isContextInitialized(): Boolean = ::activityContext.isInitialized

    @JvmStatic
    fun getSharedPreferences(name: String, mode: Int): SharedPreferences =
        context.getSharedPreferences(name, mode)

    @JvmStatic
    fun getSystemService(name: String): Any? = context.getSystemService(name)
}
