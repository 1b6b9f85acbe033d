package app.di2

import android.app.Application
import android.content.Context
import app.parameters.a_2
import lm.b_2

class ApplicationFactory(private val context: Context) : (b_2, a_2) -> Application {
    override fun invoke(scope: b_2, parameters: a_2): Application {
        // The cast throws ClassCastException unless the context passed in is an Application.
        return context as Application
    }
}
