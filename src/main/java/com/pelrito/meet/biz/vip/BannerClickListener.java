/*
 * Receives clicks on the VIP banner and ignores them, because OnBannerClick does nothing.
 */
package com.pelrito.meet.biz.vip;

import com.youth.banner.listener.OnBannerListener;

public final class BannerClickListener implements OnBannerListener {
    @Override
    public void OnBannerClick(Object data, int position) {
    }
}
