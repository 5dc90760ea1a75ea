/*
 * A zero-argument Kotlin function object that returns the display width in pixels, read through
 * the enter view's context.
 */
package app.callback;

import app.common.DisplayUtils;
import kotlin.jvm.internal.Lambda;

import com.pelrito.meet.biz.live.widget.HostlessEnterView;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class ScreenWidthLazy extends Lambda<Integer> implements Function0<Integer> {
    public final HostlessEnterView hostlessEnterView;

    @Override
    @NotNull
    public final Integer invoke() {
        // The metrics are read when invoke runs, not when the object is built, and the int width
        // is boxed to Integer for the generic return type.
        return DisplayUtils.getDisplayMetrics(hostlessEnterView.getContext()).widthPixels;
    }

    public ScreenWidthLazy(HostlessEnterView hostlessEnterView) {
        super(0);
        this.hostlessEnterView = hostlessEnterView;
    }
}
