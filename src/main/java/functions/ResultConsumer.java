package functions;

/** R8's name for RxJava's Consumer as the merged listeners implement it (any value). */
public interface ResultConsumer extends io.reactivex.functions.Consumer<Object> {
}
