package log

/**
 * Enum class representing custom log levels
 */
enum class LogLevel {
  /**
   * Declaration order sets severity. isLoggable compares entries by order, so NONE must stay last.
   */
  DEBUG, INFO, WARNING, ERROR, NONE
}
