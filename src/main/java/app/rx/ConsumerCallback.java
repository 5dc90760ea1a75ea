package app.rx;

import io.reactivex.functions.Predicate;

/** A test on one value of any type (an Rx Predicate). */
public interface ConsumerCallback extends Predicate<Object> {
}
