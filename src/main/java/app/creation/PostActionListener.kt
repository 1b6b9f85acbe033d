package app.creation

/** Told when the post shown in BoostFragment succeeded. */
interface PostActionListener {
    fun onPostSuccess()
}
