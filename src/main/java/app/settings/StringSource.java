/*
 * Single-method source of a string value, taking no arguments.
 */
package app.settings;

public interface StringSource {
    String getStringValue();
}
