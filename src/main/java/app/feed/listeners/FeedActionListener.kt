package app.feed.listeners

/**
 * Five parameterless callbacks; every implementer must supply all five, even as no-ops.
 */
interface FeedActionListener {
    fun onFirstAction()
    fun onSecondAction()
    fun onThirdAction()
    fun onFourthAction()
    fun onFifthAction()
}
