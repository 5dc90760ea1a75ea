/*
 * Image view that handles its own clicks. A click logs a ClickRecharge event carrying the current
 * tab and a source, then opens the recharge popup. Both steps depend on whether currentTab is
 * "live".
 */
package com.pelrito.meet.biz.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;
import com.pelrito.meet.biz.live.logger.SourceTypeEventLog;

import app.meltaren.RechargePopup;

public class FloatCoinImageView extends AppCompatImageView implements View.OnClickListener {
    public Context context;
    public String currentTab = "";

    public FloatCoinImageView(Context context2, AttributeSet attrs) {
        super(context2, attrs);
        context = context2;
        setOnClickListener(this);
    }

    public void setCurrentTab(String tabName) {
        currentTab = tabName;
    }

    @Override
    public final void onClick(View view) {
        // With currentTab "live" the source is "diamond_recharge" and the popup gets true as its
        // last argument. Any other tab, including the default "", gives "coin_recharge" and false.
        String source = "live".equals(currentTab) ? "diamond_recharge" : "coin_recharge";
        LiveLogServer.instance.report(LiveLogEvent.ClickRecharge, new SourceTypeEventLog(currentTab, source));

        // 点击充值按钮，根据直播/匹配，展示diamond/金币弹窗
        RechargePopup.launcher.show(context, true,"match_float", "", "click_home", "live".equals(currentTab));
    }
}
