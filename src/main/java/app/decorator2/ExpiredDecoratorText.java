/*
 * Supplies, as a zero-argument function, the localized string stored under the
 * decorator_in_expired key; it keeps no state, so the single shared INSTANCE serves every caller.
 */
package app.decorator2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import strings.StringResources;

public final class ExpiredDecoratorText extends Lambda<String> implements Function0<String> {
    public static final ExpiredDecoratorText INSTANCE = new ExpiredDecoratorText();

    public ExpiredDecoratorText() {
        super(0);
    }

    @Override
    public final String invoke() {
        return StringResources.getString("decorator_in_expired");
    }
}
