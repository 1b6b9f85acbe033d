package utils

/** Tracker constants. */
object Constants {
    /** Schema version of the tracker's events database (storage.EventDatabase). */
    const val VERSION = 1
}
