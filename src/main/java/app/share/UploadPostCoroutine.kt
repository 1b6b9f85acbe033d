/*
 * Uploads the stitch paths with their metadata to the configured S3 output path and passes the
 * outcome to UploadResultHandler.
 */
package app.share

import app.aws.S3Config

fun uploadPostCoroutine(
    stitchPaths: ArrayList<String>,
    s3Metadata: Map<String, String>,
    postId: String,
    videoId: String
) {

    S3UploadHelper
        .uploadFrom(
            stitchPaths,
            metadata = s3Metadata,
            outputPath = S3Config.outputPath,
            onResult = UploadResultHandler(postId, videoId)
        )

}
