/*
 * A resource target that logs the opposite user's avatar thumbnail URL once the image has loaded.
 * Nothing is displayed.
 */
package app.videochat;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.common.LogBuffer;
import com.pelrito.meet.biz.entity.UserInfo;
import target.ResourceTarget;
import transition.Transition;

public final class AvatarPreloadTarget extends ResourceTarget {
    public final UserInfo userInfo;

    public AvatarPreloadTarget(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public final void onResourceReady(@NonNull Object resource, Transition transition) {
        // The cast throws ClassCastException if the loader delivers something that is not a
        // Drawable.
        Drawable drawable = (Drawable) resource;
        LogBuffer.SingletonHolder.INSTANCE.info("log2VideoChat", "onPreload opposite user avatar:" + userInfo.getAvatarThumbUrl());
    }

    /**
     * Nothing to release here, since no view holds the drawable.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
