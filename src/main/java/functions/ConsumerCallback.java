package functions;

import io.reactivex.functions.Action;

/** A callback run once, with nothing handed to it (an Rx Action). */
public interface ConsumerCallback extends Action {
}
