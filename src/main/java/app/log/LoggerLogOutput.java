/*
 * Sends each written line to a java.util.logging Logger at FINE level, which the default
 * configuration filters out unless the level is lowered.
 */
package app.log;

import java.util.logging.Level;
import java.util.logging.Logger;

import logging.LogOutput;

public final class LoggerLogOutput extends LogOutput {
    public Logger logger;

    @Override
    public final void write(String str) {
        this.logger.log(Level.FINE, str);
    }

    public LoggerLogOutput(String str) {
        this.logger = Logger.getLogger(str);
    }
}
