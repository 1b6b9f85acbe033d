/*
 * Groups an enabled flag with the video, image, audio and S3 processing settings.
 */
package com.android.zero.common.base.data

data class ClientMediaProcessConfig(
    val enabled: Boolean,
    val video: VideoProcessConfig,
    val image: ImageProcessConfig,
    val audio: AudioProcessConfig,
    val s3Config: S3ProcessConfig
)
