/*
 * Builds a screen from a shared app-bar layout whose title area is padded down by the status bar
 * height, and adds the subclass's own layout from getContentLayoutId beneath it. onCreate reads
 * showActionBar and showStatusBar, so a subclass must set them before calling super.onCreate.
 * After onCreate the titleText and backButton fields point into the inflated bar, ready for
 * subclasses to use.
 */
package com.pelrito.meet.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.meet.R;
import com.brirotec.android.webview.MultiClickListener;

import w6.SystemBarUtils;

public abstract class AppBarActivity extends BaseActivity {
    public static final int NONE = 0;
    public TextView titleText;
    public FrameLayout backButton;
    public boolean showActionBar = true;
    public boolean showStatusBar = true;

    public abstract int getContentLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature only works before setContentView, so both window changes come
        // before the layout is attached at the end of onCreate.
        if (!showActionBar) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (!showStatusBar) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        SystemBarUtils.Companion.setFitsSystemWindows(getWindow(), false);
        SystemBarUtils.Companion.setTransparentStatusBar(this);
        allowDefaultBack = true;

        // The layout is inflated with no parent and is attached later through setContentView, and
        // its root must be a LinearLayout or the cast throws.
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout._activity_appbar, null);
        View titleView = rootView.findViewById(com.facebook.R.id.title);
        titleText = (TextView) rootView.findViewById(R.id.title_tv);
        backButton = (FrameLayout) rootView.findViewById(io.rong.imkit.R.id.back);
        // Keep the title bar below the status bar
        titleView.setPadding(0, SystemBarUtils.Companion.getStatusBarHeight(this), 0, 0);

        // The subclass layout is added as the last child of rootView, after the title bar views,
        // so both share the one root passed to setContentView.
        View titleFragment = LayoutInflater.from(this).inflate(getContentLayoutId(), null);
        rootView.addView(titleFragment);
        setContentView(rootView);
        backButton.setOnClickListener(new MultiClickListener(this, 1));
    }
}
