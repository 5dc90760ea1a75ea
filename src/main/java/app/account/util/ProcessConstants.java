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

}
