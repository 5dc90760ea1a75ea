package functions;

import io.reactivex.functions.Function;

/** Turns one value into another (an Rx Function). */
public interface CallAdapterFactory<T, R> extends Function<T, R> {
}
