/*
 * When run, shows a toast with the text looked up under not_online_call_tips.
 */
package app.detail.presenter;

import app.common.ToastHelper;

public final class NotOnlineTipRunnable implements Runnable {
    @Override
    public final void run() {
        ToastHelper.show(null, 0, strings.StringResources.getString("not_online_call_tips"));
    }
}
