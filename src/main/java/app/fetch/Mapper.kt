/*
 * Converts a T to a V; MapperContext exposes the Android context.
 */
package app.fetch

import app.request.MapperContext

interface Mapper<T, V> {
    fun map(value: T, context: MapperContext): V
}
