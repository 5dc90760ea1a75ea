/*
 * A text record with a non-null body that starts empty and an optional title.
 */
package app.db;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public final class TextValue {

    @NonNull
    @NotNull
    public String body = "";
    public String title;

}
