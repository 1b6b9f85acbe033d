package app.share

/**
 * Passes the output path of a finished video on for upload, together with the folder name and type.
 */
class OutputPathHandler(private val folderName: String, private val type: String) : (String) -> Unit {
    /**
     * The folder name and type are fixed per handler; only the path varies.
     */
    override fun invoke(outputPath: String) {
        uploadStitchedVideo(folderName, type, outputPath)
    }
}
