/*
 * Click handler that passes the stored context and the remote config's "upgrade" JSON object to
 * g0_2.c on every click. It leaves any dialog open, so repeated taps call g0_2.c again.
 */
package app.upgrade;

import android.content.Context;
import android.view.View;

import com.android.billingclient.api.g0_2;

import app.config.RemoteConfig;

/**
 * 强制更新弹窗的更新按钮，只提供更新选项
 */

public final class UpgradeGoClickListener  implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        Context context = this.context;
        g0_2.c(context, RemoteConfig.Holder.instance.getJsonObject("upgrade"));

    }
    public final Context context;
    public UpgradeGoClickListener(Context context) {
        this.context = context;
    }
}
