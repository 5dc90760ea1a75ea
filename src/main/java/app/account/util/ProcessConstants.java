package app.account.util;

import org.jetbrains.annotations.NotNull;

/**
 * Process-name constants and two tri-state flags. A null flag means the value has not been set.
 */
public final class ProcessConstants {
    @NotNull
    public static final String[] daemonProcessNames = {":daemon"};
    public static Boolean firstFlag;
    public static Boolean secondFlag;
    /** The processes App sets no crash handler or providers up in: the daemon's. */
    @NotNull
    public static final String[] specialProcessNames = daemonProcessNames;
    /** Whether this process is one of them; null until App has looked. */
    public static Boolean isSpecialProcess;

}
