/*
 * Mutable settings for a live animation: an icon drawable, three string keys, an optional title
 * and video, and a row count defaulting to 3.
 */
package app.live.animation;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.bean.AnimationVideo;

import org.jetbrains.annotations.NotNull;

/**
 * Live animation configuration.
 */
public final class LiveAnimationConfig {

    public int iconRes = R.drawable.lorsavio_live_svga_icon;

    @NotNull
    public String statusKey = "coming";

    @NotNull
    public String avatarKey = "avatar";

    @NotNull
    public String nameKey = "name";

    public String title;
    public Integer rowCount = 3;
    public AnimationVideo video;
}
