/*
 * Four kinds of media a post can carry; UiState defaults to TEXT.
 */
package postcreation

enum class MediaType{
    IMAGE,
    VIDEO,
    AUDIO,
    TEXT
}
