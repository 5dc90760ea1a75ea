/*
 * Adapts an avatar drawable callback to a span builder's drawable receiver. Each loaded drawable
 * is passed unchanged to the CacheLoadCallback given at construction.
 */
package app.live.askgift;

import android.graphics.drawable.Drawable;

import app.cache.CacheLoadCallback;
import app.cache.LiveMsgSpanBuilder;
import app.callback.AvatarDrawableTarget;

public final class MessageAvatarCallback implements AvatarDrawableTarget.DrawableCallback {
    public final LiveMsgSpanBuilder.DrawableReceiver target;

    @Override
    public final void onLoaded(Drawable drawable) {
        this.target.onDrawable(drawable);
    }

    public MessageAvatarCallback(CacheLoadCallback target) {
        this.target = target;
    }
}
