/*
 * Callback that uploads the stitched video when given its output path, using the stored source
 * path and target name.
 */
package app.share

class OutputPathCallback(
    private val sourcePath: String,
    private val targetName: String
) : (String) -> Unit {

    override fun invoke(outputPath: String) {
        uploadStitchedVideo(sourcePath, targetName, outputPath)
    }

}
