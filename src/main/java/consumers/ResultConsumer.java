package consumers;

import io.reactivex.functions.Consumer;

/** RxJava's Consumer under the name the merged callback classes implement. */
public interface ResultConsumer extends Consumer<Object> {
}
