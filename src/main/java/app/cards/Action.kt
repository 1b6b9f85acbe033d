package app.cards

/** Told when a sheet's content asks to close, so the sheet holding it can dismiss itself. */
interface Action {
    fun onClosed()
}
