package holder

/** A mutable box for one value of type [T]; empty (null) until something is put in. */
class ValueHolder<T> {
    var value: T? = null
}
