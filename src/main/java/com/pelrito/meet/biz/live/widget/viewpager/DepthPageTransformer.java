package com.pelrito.meet.biz.live.widget.viewpager;

import android.view.View;

import androidx.annotation.NonNull;

import app.common.LogBuffer;

/**
 * DepthPageTransformer 实现了 OrientationViewPager 的页面切换动画：
 * 当前页保持默认效果，向上滑出的页面逐渐淡出，屏幕外的页面隐藏。
 */
public final class DepthPageTransformer implements OrientationViewPager.PageTransformer {
    /**
     * 根据页面相对于当前页的偏移量 position 设置透明度和纵向平移。
     */
    @Override
    public void transformPage(@NonNull View view, float position) {
        // Logs every call, so this runs once per page on each scroll frame.
        LogBuffer.Holder.instance.logInfo("DepthPageTransformer", "transformPage=" + view.toString() + ",position=" + position);
        int pageHeight = view.getHeight();

        // Only the off-screen branches skip translation and scale, so they keep whatever the last
        // visible frame set.
        if (position < -1f) { // [-Infinity,-1)
            // This page is way off-screen.
            view.setAlpha(0f);

        } else if (position <= 0f) { // [-1,0]
            // 按照默认效果显示
            view.setAlpha(1f);
            // The scale is reset here because this transformer never changes it, and recycled
            // pages must not keep another transformer's values.
            view.setTranslationY(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);

        } else if (position <= 1f) { // (0,1]
            // 当前页面向上滑动时的效果
            // Fade the page out.
            view.setAlpha(1f - position);

            // Counteract the default slide transition
            view.setTranslationY(pageHeight * (-position));

        } else { // (1,+Infinity]
            // 这页在屏幕外
            // This page is way off-screen.
            view.setAlpha(0f);
        }
    }
}
