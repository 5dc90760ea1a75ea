/*
 * Each invoke builds a new BadgeDrawable with an empty list, the two values 16 and 16, and a color
 * parsed from an AARRGGBB hex string.
 */
package app.live.recharge;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import wall.BadgeDrawable;

/**
 * Lazily creates the badge drawable with an empty list.
 */
public final class LazyBadgeDrawable implements Function0<BadgeDrawable> {

    private final Context context;

    public LazyBadgeDrawable(Context context) {
        this.context = context;
    }

    @NotNull
    @Override
    public BadgeDrawable invoke() {
        return new BadgeDrawable(context, new ArrayList<>(), 16, 16, Color.parseColor("#FF846DAB"));
    }
}
