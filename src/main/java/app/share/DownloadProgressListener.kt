package app.share

/**
 * Listener for the progress of a post's media download, held in
 * CommonViewModel.downloadProgressListener while a download runs.
 */
interface DownloadProgressListener
