/*
 * Each invoke searches the host's view tree for the view with id group_extra_gif; this class
 * caches no result.
 */
package app.live.recharge;

import android.view.View;

import com.lorsavio.meet.R;

import kotlin.jvm.functions.Function0;

/**
 * Lazily looks up the extra GIF group view.
 */
public final class LazyGifView implements Function0<View> {

    private final RechargeGoodsView host;

    public LazyGifView(RechargeGoodsView host) {
        this.host = host;
    }

    @Override
    public View invoke() {
        return host.findViewById(R.id.group_extra_gif);
    }
}
