package app.model

/**
 * A snapshot of the download step: the bytes read so far, the rate now and the final rate (in the
 * unit of the upload rate).
 */
data class DownloadSpeedResult(
    val downloadedBytes: Long = 0L,
    val instantDownloadRate: Double = 0.0,
    val finalDownloadRate: Double = 0.0,
)
