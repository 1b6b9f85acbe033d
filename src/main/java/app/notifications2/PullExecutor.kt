/*
 * Tags which trigger started a pull, for logs and event names.
 */
package app.notifications2

enum class PullExecutor {
    ALARM, SYNC_ADAPTER, WORK_MANAGER
}
