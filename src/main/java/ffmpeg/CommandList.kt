package ffmpeg

/** The arguments of one FFmpeg command line, in order ("ffmpeg", "-i", input, ...): EpMedia's command list. */
typealias CommandList = VideoHandle.CmdList
