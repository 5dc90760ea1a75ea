/*
 * Base activity that saves itself in a field, marks itself ready and colors the status bar in
 * onCreate. It also overrides the back key: while isActivityReady is true the default back
 * behavior runs. Otherwise a second press within exitIntervalMillis finishes every activity on the
 * app stack.
 */
package com.pelrito.meet.base;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.internal.o_2;
import com.lorsavio.meet.R;
import com.pelrito.meet.App;

import statusbar.StatusBarHelper;

public abstract class BaseFragmentActivity extends AppCompatActivity {
    public BaseFragmentActivity activity;

    /**
     * 再点一次退出程序时间设置
     */
    public int exitIntervalMillis = 2000;
    public long lastBackPressTime;

    public boolean isActivityReady;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        isActivityReady = true;

        Window window = this.getWindow();
        StatusBarHelper.setStatusBarColor(this, R.color.color_primary, false);
    }

    @Override
    public void onBackPressed() {
        if(isActivityReady) {
            super.onBackPressed();
        } else {
            // With lastBackPressTime 10000 and the 2000 interval, a press at 11500 passes (12000 >
            // 11500) and finishes all activities, while a press at 12500 falls to the prompt
            // branch.
            if (lastBackPressTime + exitIntervalMillis > System.currentTimeMillis()) {
                App.ActivityStack.finishAllActivities();
            } else {
                o_2.a("press_one_more_time_to_exit", "getString(\n             \u2026xit\n                    )");
            }
            // The time is stored on every press in this branch, so each press opens a fresh window
            // measured from itself.
            lastBackPressTime = System.currentTimeMillis();
        }
    }

}
