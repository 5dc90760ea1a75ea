package functions;

import io.reactivex.functions.Consumer;

/** A consumer of one value of any type, as the app's onNext/onError callbacks take them. */
public interface ValueConsumer extends Consumer<Object> {
}
