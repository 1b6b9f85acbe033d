/*
 * Kinds of post text, each holding a string that defaults to empty.
 */
package postcreation

sealed class TextValue {
    class Title(val text: String = "") : TextValue()
    class Caption(val text: String = "") : TextValue()
    class Description(val text: String = "") : TextValue()
    class EmptyText(val text: String = "") : TextValue()
}
