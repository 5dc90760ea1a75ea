/*
 * Connects avatar drawable loading to the live message span builder by passing each loaded
 * drawable, unchanged, to the wrapped receiver.
 */
package app.gift;

import android.graphics.drawable.Drawable;

import app.cache.LiveMsgSpanBuilder;
import app.callback.AvatarDrawableTarget;

public final class DrawableCallbackAdapter implements AvatarDrawableTarget.DrawableCallback {
    public final LiveMsgSpanBuilder.DrawableReceiver target;
    
    public DrawableCallbackAdapter(LiveMsgSpanBuilder.DrawableReceiver target) {
        this.target = target;
    }
    
    @Override
    public final void onLoaded(Drawable drawable) {
        target.onDrawable(drawable);
    }
}
