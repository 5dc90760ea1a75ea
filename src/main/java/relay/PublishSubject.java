/*
 * Adds only a create() that returns this subclass; all behaviour comes from Subject.
 */
package relay;

/** The event relay of {@link Subject} under the name some callers create it by. */
public class PublishSubject<T> extends Subject<T> {

    public static <T> PublishSubject<T> create() {
        return new PublishSubject<>();
    }
}
