package events

/** Receives an [Event] together with the value it stands for. */
fun interface EventProcessor {
    fun process(event: Event<*>, value: Any?)
}
