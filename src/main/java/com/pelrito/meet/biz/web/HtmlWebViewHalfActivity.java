/*
 * Reuses the parent's web page and then turns the window into a bottom half sheet: full width,
 * half the screen height, anchored to the bottom, with no dimming.
 */
package com.pelrito.meet.biz.web;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import app.common.DisplayUtils;

public final class HtmlWebViewHalfActivity extends HtmlWebViewActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.0f;
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        int deviceHeight = DisplayUtils.getDisplayMetrics(this).heightPixels;

        // Integer division; for example, a 2341 px screen gives a height of 1170.
        params.height = deviceHeight / 2; // 高度为屏幕高度的1/2
        params.gravity = Gravity.BOTTOM;

        getWindow().setAttributes(params);
        // Touches outside the half sheet go to the windows behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL); // 允许与底部活动交互
    }
}
