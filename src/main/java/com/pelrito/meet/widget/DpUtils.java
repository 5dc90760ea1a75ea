/*
 * Every conversion ends in dpToPx(Context, float), which multiplies by that context's display
 * density and rounds to the nearest pixel; the other conversion names only forward to it. The
 * density getters read the system-wide display metrics instead, so they need no context and all
 * four return the same number.
 */
package com.pelrito.meet.widget;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels and reports the screen density that the app
 * sends in its request headers.
 */
public final class DpUtils {
    private DpUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // Math.round gives the nearest whole pixel: 10 dp at density 1.33 is 13.3, which becomes
        // 13, and 7 dp at density 1.5 is 10.5, which becomes 11.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** The display density (1.0 for mdpi, 2.0 for xhdpi, ...). */
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float destiny() {
        return getDensity();
    }

    public static float getDestiny() {
        return getDensity();
    }

    public static float isDestiny() {
        return getDensity();
    }
}
