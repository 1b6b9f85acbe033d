package log

/**
 * Logger that discards every message
 */
class SilentLogger : LeveledLogger(LogLevel.NONE) {
  /**
   * The level is ignored, so even ERROR messages are dropped.
   */
  override fun log(level: LogLevel, msg: String) {
      // no op
  }
}
