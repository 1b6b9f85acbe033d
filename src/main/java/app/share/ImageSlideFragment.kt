package app.share

/**
 * Passes the output path of a finished video on for upload, together with the folder name and type.
 */
class ImageSlideFragment(private val folderName: String, private val type: String) : (String) -> Unit {
    /**
     * The folder name and type are fixed per instance; only the path varies.
     */
    override fun invoke(outputPath: String) {
        uploadStitchedVideo(folderName, type, outputPath)
    }
}
