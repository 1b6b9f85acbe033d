package app.aws

import com.amazonaws.regions.Regions
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import java.io.File

/**
 * Central configuration for AWS S3 integration.
 * All S3 folder paths and bucket name are defined here.
 */
object S3Config {
    // Folder paths - combined bucket name with folders
    val inputPath = "hb-media${File.separator}input"
    const val inputFolder = "input"   // used in upload logic

    val outputPath = "hb-media${File.separator}output"
    const val outputFolder = "output"

    val thumbnailPath = "hb-media${File.separator}thumbnail"
    const val thumbnailFolder = "thumbnail"

    var bucketName = "hb-media"

    // Get region from Firebase Remote Config, fallback to AP_SOUTH_1
    var region: Regions =
        FirebaseRemoteConfigUtil.clientMediaProcessConfig?.s3Config?.region?.let {
            // Matching ignores case, so any casing of a region name such as ap-south-1 selects
            // that region; a missing or unmatched value falls back to AP_SOUTH_1.
            Regions.values().find { region ->
                region.getName().uppercase() == it.uppercase()
            }
        } ?: Regions.AP_SOUTH_1

    /**
     * Runs after the property initializers, replacing the default bucket name with the remote
     * value when one is set.
     */
    init {
        // Get bucket name from Firebase Remote Config, fallback to "hb-media"
        bucketName = FirebaseRemoteConfigUtil.clientMediaProcessConfig?.s3Config?.bucketName
            ?: "hb-media"
    }
}
