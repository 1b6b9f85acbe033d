package emitter

/** How many stored events the emitter puts into one POST request at most ([code]). */
enum class EventGroup(val code: Int) {
    Single(1),
    DefaultGroup(10),
    HeavyGroup(25)
}
