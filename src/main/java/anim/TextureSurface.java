/*
 * Contract for a surface that exposes its SurfaceTexture and real width-height pair, and can be
 * released.
 */
package anim;

import android.graphics.SurfaceTexture;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public interface TextureSurface {
   SurfaceTexture getSurfaceTexture();

   @NotNull
   Pair<Integer, Integer> getRealSize();

   void release();
}
