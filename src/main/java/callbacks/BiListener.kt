package callbacks

/** A listener told of two values at once. */
fun interface BiListener<A, B> {
    fun onEvent(first: A, second: B)
}
