/*
 * Supplies, as a zero-argument function, the localized string stored under the decorator_in_use
 * key; it keeps no state, so the single shared INSTANCE serves every caller.
 */
package app.decorator2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import strings.StringResources;

public final class InUseDecoratorText extends Lambda<String> implements Function0<String> {
    public static final InUseDecoratorText INSTANCE = new InUseDecoratorText();

    public InUseDecoratorText() {
        super(0);
    }

    @Override
    public final String invoke() {
        return StringResources.getString("decorator_in_use");
    }
}
