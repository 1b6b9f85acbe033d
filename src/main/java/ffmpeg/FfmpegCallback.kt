package ffmpeg

/** Result of one FFmpeg run: progress while it runs, then success or failure (EpMedia's editor listener). */
typealias FfmpegCallback = VideoHandle.OnEditorListener
