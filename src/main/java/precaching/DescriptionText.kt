package precaching

/**
 * Media quality levels read from the "media_quality" remote value: alpha is the numeric quality
 * for alpha precaching, beta and gamma are the resolutions ("480p", "360p") for the other two.
 */
data class DescriptionText(
    val alpha: String = "18",
    val beta: String = "480p",
    val gamma: String = "360p"
)
