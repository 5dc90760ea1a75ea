/*
 * Declares an empty final class with no fields or methods.
 */
package app.dispatch;

public final class EmptyCallbackA {
}
