/*
 * Stateless function, shared through INSTANCE, that parses a fixed ARGB hex string into a colour
 * int. It does this on each invoke and returns the result boxed as an Integer.
 */
package app.gift.call;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;

public final class HighlightColorLazy extends Lambda<Integer> implements Function0<Integer> {

    public static final HighlightColorLazy INSTANCE = new HighlightColorLazy();

    @Override
    @NotNull
    public final Integer invoke() {
        return Color.parseColor("#FF5CAAFD");
    }

    public HighlightColorLazy() {
        super(0);
    }
}
