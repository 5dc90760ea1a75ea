/*
 * A single-method source: subscribe receives the emitter and may throw any checked exception.
 */
package source;

import observable.ObservableCreate;

/** The body of an ObservableCreate: called once per subscriber with its emitter. */
public interface EventConsumer<T> {
    void subscribe(ObservableCreate.Emitter<T> emitter) throws Exception;
}
