package emitter

/** How the tracker's emitter sends events: one GET per event or batched POSTs. */
enum class HttpMethod {
    GET,
    POST
}
