package app.value

// Data class implementing the Valued interface to hold a string value
data class StringValue(override val value: String) : Valued {
    /**
     * toString returns the raw value, not the data class form "StringValue(value=...)".
     */
    override fun toString() = value
}
