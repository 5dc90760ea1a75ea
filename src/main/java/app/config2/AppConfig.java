/*
 * Holds one globally shared, mutable string annotated as non-null.
 */
package app.config2;

import org.jetbrains.annotations.NotNull;

public final class AppConfig {
    @NotNull
    public static String value = "";
}
