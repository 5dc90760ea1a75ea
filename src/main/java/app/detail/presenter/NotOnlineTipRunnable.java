package app.detail.presenter;

import android.util.SparseArray;
import android.widget.Toast;

import app.common.ToastHelper;

import java.lang.ref.SoftReference;

public final class NotOnlineTipRunnable implements Runnable {
    @Override
    public final void run() {
        SparseArray<SoftReference<Toast>> toasts = ToastHelper.toasts;
        ToastHelper.show(null, 0, strings.StringResources.getString("not_online_call_tips"));
    }
}
