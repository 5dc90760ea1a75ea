/*
 * An animation listener that adds nothing to AnimationUtil.AnimationListenerAdapter and only
 * exposes a no-argument constructor.
 */
package store;

import app.common.AnimationUtil;

public final class StoreBaseDialog extends AnimationUtil.AnimationListenerAdapter {
    public StoreBaseDialog() {
        super();
    }
}
