package app.speedtest2

/** The coroutines' short name for AppLogger.log. */
fun log(message: String, error: Throwable?) = AppLogger.log(message, error)
