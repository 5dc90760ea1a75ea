/*
 * Clickable text span that opens the store's account subscriptions page and draws its text bold,
 * underlined and in the primary color.
 */
package biz.synerel.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelrito.meet.biz.vip.VipActivity;

/**
 * <ul>
 * VIP页面的点击监听，跳转到GP的订阅地址
 * </ul>
 */
public final class SubscriptionLinkSpan extends ClickableSpan {
    public final VipActivity activity;

    public SubscriptionLinkSpan(VipActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The view intent is started from the held activity, so whichever installed app handles
        // the link opens it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Super runs first to apply the default link styling, and the lines after it then override
        // color, typeface and underline.
        super.updateDrawState(ds);
        ds.setColor(activity.getColor(com.lorsavio.meet.R.color.color_primary));
        ds.setTypeface(Typeface.DEFAULT_BOLD);
        ds.setUnderlineText(true);
    }
}
