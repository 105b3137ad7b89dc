package app.speedtest2.model

/**
 * The upload step's result: the rate of the whole step once it has finished.
 */
data class SpeedTestResult(var uploadSpeed: Double = 0.0)
