package app.value

// Interface representing a value property
interface Valued {
    /**
     * Implementations expose their content as a plain String.
     */
    val value: String
}
