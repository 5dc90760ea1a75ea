/*
 * All the public fields point to one of two shared stateless objects, EMPTY_ACTION and
 * EMPTY_CONSUMER, so comparing them by identity works across names. The nested Action and
 * CompleteAction interfaces narrow RxJava's Action and Consumer<Object>, and the constants are
 * typed by the classes that implement them. toString gives a readable name in logs and the
 * debugger.
 */
package functions;

import io.reactivex.functions.Consumer;

/**
 * The empty callbacks handed to CallbackObserver: an onComplete that does nothing and a consumer
 * that ignores what it gets (used as onSubscribe). Callers read them under several names.
 */
public final class RxFunctions {

    private RxFunctions() {
    }

    /** onComplete that does nothing. */
    public static final class EmptyAction implements Action {
        @Override
        public void run() {
        }

        @Override
        public String toString() {
            return "EmptyAction";
        }
    }

    /** Ignores what it is given: the Disposable of onSubscribe, or an item or error. */
    public static final class EmptyConsumer implements CompleteAction {
        @Override
        public void accept(Object value) {
        }

        @Override
        public String toString() {
            return "EmptyConsumer";
        }
    }

    /** An onComplete callback. */
    public interface Action extends io.reactivex.functions.Action {
    }

    /** An onSubscribe (or any other) callback that takes one value. */
    public interface CompleteAction extends Consumer<Object> {
    }

    /**
     * These two are created when the class loads. The aliases below read them during that same
     * static initialisation, so they must stay after these lines or they would be null.
     */
    public static final EmptyAction EMPTY_ACTION = new EmptyAction();
    public static final EmptyConsumer EMPTY_CONSUMER = new EmptyConsumer();

    public static final EmptyAction emptyAction = EMPTY_ACTION;
    public static final EmptyAction action = EMPTY_ACTION;
    public static final EmptyAction errorAction = EMPTY_ACTION;
    public static final EmptyAction defaultComplete = EMPTY_ACTION;
    public static final EmptyAction defaultAction = EMPTY_ACTION;
    public static final EmptyAction NO_OP_ACTION = EMPTY_ACTION;

    public static final EmptyConsumer emptyConsumer = EMPTY_CONSUMER;
    public static final EmptyConsumer completeAction = EMPTY_CONSUMER;
    public static final EmptyConsumer emptyCompleteAction = EMPTY_CONSUMER;
    public static final EmptyConsumer EMPTY_COMPLETE_ACTION = EMPTY_CONSUMER;
    public static final EmptyConsumer defaultSubscribe = EMPTY_CONSUMER;
    public static final EmptyConsumer defaultConsumer = EMPTY_CONSUMER;
    public static final EmptyConsumer NO_OP_CONSUMER = EMPTY_CONSUMER;
}
