/*
 * Contract for sizing an image in a container: report its real size as a pair, and compute frame
 * layout params from the container and real dimensions.
 */
package app.media.scale;

import android.widget.FrameLayout;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public interface ImageLayoutCalculator {

    @NotNull
    Pair<Integer, Integer> getRealSize();

    @NotNull
    FrameLayout.LayoutParams computeLayoutParams(int containerW, int containerH, int realW, int realH,
                                                 @NotNull FrameLayout.LayoutParams params);
}
