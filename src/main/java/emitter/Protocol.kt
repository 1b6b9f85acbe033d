package emitter

/** Scheme of the tracker's collector URL. */
enum class Protocol {
    HTTP,
    HTTPS
}
