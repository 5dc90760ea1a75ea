// Stand-in for SVGAPlayer's SVGAImageView (com.github.yyued:SVGAPlayer-Android, not served here).
// A plain renderer stand-in: it shows the item's still drawable, reports start and end of a
// "play" to its callback after the item's length, and draws nothing moving.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.svga.DynamicEntity;
import app.svga.EnterAnimDrawable;
import app.svga.PlaybackCallback;
import app.svga.SvgaVideoItem;

public class SVGAImageView extends ImageView {

    /** True while a play is running (callers read it as {@code b}). */
    public boolean b;

    /** Playback listener (callers read it as {@code g}). */
    public PlaybackCallback g;

    /** Passes to play; 0 or less repeats until stopped. */
    private int loops = 1;

    private SvgaVideoItem videoItem;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (!b) {
                return;
            }
            b = false;
            if (g != null) {
                g.onStop();
            }
        }
    };

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Layout attributes such as source, autoPlay and loopCount go unread here, while SVGAPlayer's
     * view reads them.
     */
    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts at 1 in this stub, while SVGAPlayer's view starts at 0, which repeats until stopped.
     */
    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public PlaybackCallback getCallback() {
        return g;
    }

    public void setCallback(PlaybackCallback callback) {
        this.g = callback;
    }

    public SvgaVideoItem getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(SvgaVideoItem item) {
        setVideoItem(item, new DynamicEntity());
    }

    public void setVideoItem(SvgaVideoItem item, DynamicEntity entity) {
        this.videoItem = item;
        setImageDrawable(item == null ? null : new EnterAnimDrawable(item, entity == null ? new DynamicEntity() : entity));
    }

    public boolean isAnimating() {
        return b;
    }

    /** Starts a play of the current drawable's item. */
    public void startAnimation() {
        removeCallbacks(finish);
        if (getDrawable() instanceof EnterAnimDrawable) {
            videoItem = ((EnterAnimDrawable) getDrawable()).getVideoItem();
        }
        b = true;
        if (g != null) {
            g.onLoad();
        }
        if (loops > 0) {
            long passMs = videoItem == null ? 0L : videoItem.getDurationMs();
            // No frames are drawn: the end is just posted after the item's length times loops, so
            // 2000 ms and 3 loops end at 6000 ms.
            postDelayed(finish, passMs * loops);
        }
    }

    /** Obfuscated name of {@link #startAnimation()}. */
    public void f() {
        startAnimation();
    }

    /** Stops a running play without reporting an end. */
    public void stopAnimation(boolean clear) {
        removeCallbacks(finish);
        b = false;
        if (clear) {
            setImageDrawable(null);
        }
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    /** Obfuscated name of {@link #stopAnimation()}. */
    public void g() {
        stopAnimation(false);
    }

    /** Obfuscated name of {@link #stopAnimation(boolean)}. */
    public void h(boolean clear) {
        stopAnimation(clear);
    }

    /** Drops the item and its drawable. */
    public void d() {
        stopAnimation(true);
        videoItem = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(finish);
        b = false;
    }
}
