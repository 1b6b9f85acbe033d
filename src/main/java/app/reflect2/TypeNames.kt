package app.reflect2

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * Caches the Java class name of each [KClass].
 */
object TypeNames {
  private val typeNameCache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

  /**
   * Each class's name is computed once and then served from a concurrent map, so lookups can run
   * on any thread.
   */
  fun KClass<*>.typeName() = typeNameCache.getOrPut(this) { java.name }
}
