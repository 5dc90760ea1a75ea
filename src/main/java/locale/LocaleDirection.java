/*
 * Holds a static default direction, plus a Resolver that asks the platform for each locale's
 * direction.
 */
package locale;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Layout direction of a locale: 0 left to right, 1 right to left.
 */
public final class LocaleDirection {
    public static int defaultDirection = View.LAYOUT_DIRECTION_LTR;

    public static final class Resolver {
        public static int getLayoutDirection(Locale locale) {
            // Returns View.LAYOUT_DIRECTION_RTL for right-to-left scripts and LTR for everything
            // else.
            return TextUtils.getLayoutDirectionFromLocale(locale);
        }
    }
}
