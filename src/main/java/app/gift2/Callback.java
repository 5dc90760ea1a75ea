/*
 * A generic consumer with one method that accepts a single value of type T.
 */
package app.gift2;

public interface Callback<T> {
    void accept(T t);
}
