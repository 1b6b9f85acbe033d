// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// an SDK error.
package live.hms.video.error

class HMSException(
    val code: Int,
    val name: String,
    val action: String,
    override val message: String,
    val description: String,
    override val cause: Throwable? = null,
    var terminal: Boolean = true
) : Exception(message, cause) {
    override fun toString(): String =
        "HMSException(code=$code, name=$name, action=$action, message=$message, description=$description, terminal=$terminal)"
}
