/*
 * Key object combining a binding, an optional tag and a config object. Equality compares source
 * and tag with equals but mode by identity, and hashCode mixes all three fields with multiplier
 * 31.
 */
package app.keys

import app.common.AppConfigCache
import app.ui.binding.BaseZeroTextBinding

class CacheKey(
    val source: BaseZeroTextBinding,
    val tag: String?,
    val mode: AppConfigCache
) :
    DescriptionText() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other is CacheKey) source == other.source &&
            tag == other.tag &&
            mode === other.mode else false
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + mode.hashCode()
        return result
    }
}
