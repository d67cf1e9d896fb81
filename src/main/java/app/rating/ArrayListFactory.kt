package app.rating

/**
 * Creates an empty [ArrayList].
 * */
object ArrayListFactory : () -> ArrayList<Any> {
    /**
     * Each call returns a new list, so callers never share one instance.
     */
    override fun invoke(): ArrayList<Any> {
        return ArrayList()
    }
}
