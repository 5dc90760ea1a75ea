/*
 * A zero-argument Kotlin function object that builds a RoomDatabaseFactory for the given marquee
 * view.
 */
package app.callback;

import kotlin.jvm.internal.Lambda;

import com.pelrito.meet.biz.live.widget.MarqueeView;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class MarqueeViewLazy extends Lambda<RoomDatabaseFactory> implements Function0<RoomDatabaseFactory> {
    public final MarqueeView marqueeView;

    @Override
    @NotNull
    public final RoomDatabaseFactory invoke() {
        // A new factory is created on every call and nothing is cached here, so repeated calls
        // yield distinct objects.
        return new RoomDatabaseFactory(marqueeView);
    }

    public MarqueeViewLazy(MarqueeView marqueeView) {
        // arity of Function0
        super(0);
        this.marqueeView = marqueeView;
    }
}
