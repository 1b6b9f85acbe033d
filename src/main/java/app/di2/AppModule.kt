package app.di2

import android.app.Application
import android.content.Context
import ca.j
import em.c_2
import hm.a_2
import kotlin.reflect.KClass

/**
 * Registers the application as a singleton that is also bound to Context and Application.
 */
class AppModule(private val context: Context) : (a_2) -> Unit {
    override fun invoke(module: a_2) {
        val factory = j.a(
            em.a_2(km.b_2.e, Application::class, null, ApplicationFactory(context), c_2.Singleton, emptyList()),
            module
        )
        if (module.a) {
            module.b(factory)
        }
        // Both types are recorded on the definition and each is mapped to the same factory below.
        val boundTypes = arrayOf<KClass<*>>(Context::class, Application::class)
        val definition = factory.a
        definition.f = definition.f + boundTypes
        for (type in boundTypes) {
            val boundDefinition = factory.a
            val mapping = j1.b_2.g(type, boundDefinition.c, boundDefinition.a_5)
            // Each bound type gets its own key in module.d, all pointing at one factory.
            module.d[mapping] = factory
        }
    }
}
