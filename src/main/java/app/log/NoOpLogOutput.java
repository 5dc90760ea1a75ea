/*
 * Discards every line written to it, and ignores the name passed to the constructor.
 */
package app.log;

import logging.LogOutput;

public final class NoOpLogOutput extends LogOutput {
    public NoOpLogOutput(String str) {
    }

    @Override
    public final void write(String str) {
    }
}
