package log

/**
 *  Abstract class for Custom LeveledLogger
 */
abstract class LeveledLogger(private var minLevel: LogLevel) {

  /**
   * Custom log
   *
   * @param level log level
   * @param msg message to be logged
   */
  abstract fun log(level: LogLevel, msg: String)


  /**
   * True when lvl is at or above minLevel. With NONE as the minimum, only NONE passes.
   */
  fun isLoggable(lvl: LogLevel): Boolean {
    return minLevel <= (lvl)
  }
}
