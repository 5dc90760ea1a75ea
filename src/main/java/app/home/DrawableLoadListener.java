package app.home;

import android.graphics.drawable.Drawable;

import b3.i_2;

import l2.s_2;

public final class DrawableLoadListener implements a3.g_2 {

    /**
     * Returning false on both hooks leaves the loader to handle the failure or set the drawable
     * itself.
     */
    @Override
    public final boolean onLoadFailed(s_2 e, Object model, i_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, i_2 target, j2.a_2 dataSource, boolean isFirstResource) {
        // The cast is unused, but it throws if the resource is not a Drawable.
        Drawable drawable = (Drawable) resource;
        return false;
    }

}
