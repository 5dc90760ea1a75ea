/*
 * Runnable that dispatches on a: type 0 hands the surface view in b and the surface texture in c
 * to SphericalGLSurfaceView.b, and any other type asks a wall callback to load more, then tells a
 * popular callback it is empty.
 */
package com.google.android.exoplayer2.ui.spherical;

import android.graphics.SurfaceTexture;

import app.valneza.PopularCallback;
import app.valneza.WallCallback;

public final class c_2 implements Runnable {
    public final Object c;
    public final Object b;
    public final int a;

    public c_2(int type, Object target, Object argument) {
        this.a = type;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.b,
                        (SurfaceTexture) this.c);
                return;
            default:
                WallCallback wallCallback = (WallCallback) this.b;
                PopularCallback popularCallback = (PopularCallback) this.c;
                // Each callback is null-checked on its own, so either may be absent without
                // skipping the other.
                if (wallCallback != null) {
                    wallCallback.onLoadMore();
                }
                if (popularCallback != null) {
                    popularCallback.onEmpty();
                }
        }
    }
}
