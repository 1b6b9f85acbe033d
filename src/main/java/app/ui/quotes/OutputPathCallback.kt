/*
 * Callback that deletes the media file at the given output path.
 */
package app.ui.quotes

object OutputPathCallback : (String) -> Unit {
    override fun invoke(outputPath: String) {
        deleteMediaAt(outputPath)
    }
}
