/*
 * Database helpers that do no work: execSql always throws UnsupportedOperationException and
 * isWriteAheadEnabled always returns false.
 */
package app.db

internal object DbStub {
    fun execSql(
        db: androidx.sqlite.db.SupportSQLiteDatabase,
        sql: String,
        originalBindArgs: Array<Any?>
    ) {
        throw UnsupportedOperationException()
    }

    fun isWriteAheadEnabled(db: androidx.sqlite.db.SupportSQLiteDatabase) = false
}
