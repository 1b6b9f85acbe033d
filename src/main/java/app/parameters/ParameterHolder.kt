/*
 * Holds an ordered list of values and looks one up by class.
 */
package app.parameters

import kotlin.reflect.KClass

class ParameterHolder(val values: List<Any?> = arrayListOf()) {

    /**
     * Returns the first non-null value that is an instance of clazz, or null if none matches.
     */
    fun <T> firstOfType(clazz: KClass<*>): T? {
        return values.firstOrNull {
            it != null && clazz.isInstance(it)
        } as? T
    }

    override fun toString(): String {
        // For values [1, "a"] this gives DefinitionParameters[1, a].
        return StringBuilder().append("DefinitionParameters").append(values.toList()).toString()
    }
}
