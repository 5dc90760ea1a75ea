/*
 * Immutable argument bundle given to DialogHost as its Args: the context, the source and extended
 * source strings, and whether the not-enough label is hidden.
 */
package app.meltaren;

import android.content.Context;

import app.dialog.DialogHost;

public final class ShowArgs implements DialogHost.Args {
    public final String source, sourceExt;
    public final Context context;
    public final boolean hideNotEnoughLabel;

    public ShowArgs(Context context, String source, String sourceExt, boolean hideNotEnoughLabel) {
        this.context = context;
        this.hideNotEnoughLabel = hideNotEnoughLabel;
        this.source = source;
        this.sourceExt = sourceExt;
    }
}
