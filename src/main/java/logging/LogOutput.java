/*
 * Subclasses supply write; the base class holds no state and does no buffering.
 */
package logging;

/** Where log lines go: each output writes one message at a time. */
public abstract class LogOutput {
    public abstract void write(String message);
}
