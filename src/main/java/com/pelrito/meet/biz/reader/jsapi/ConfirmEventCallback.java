/*
 * Relays the answer from a confirm dialog back to the page that opened it. Confirming emits the
 * page's events.onConfirm handler with "true", and cancelling emits that same handler with
 * "false". Both do nothing when the request carried no events. Content-ready and dismiss need no
 * action.
 */
package com.pelrito.meet.biz.reader.jsapi;

import android.view.View;

import com.pelrito.meet.biz.reader.jsbridge.JSRequest;

import app.dialog.BaseDialog;
import app.jsbridge.JsBridgeService;

public final class ConfirmEventCallback implements BaseDialog.DialogCallback<Void> {
    public final UIBehaviorJSApiHandler.DialogData data;
    public final JSRequest request;

    public ConfirmEventCallback(UIBehaviorJSApiHandler.DialogData data,
                                JSRequest request) {
        this.data = data;
        this.request = request;
    }

    @Override
    public void onContentReady(View buttonArea) {
    }

    @Override
    public void onConfirm() {
        if (data.events != null) {
            JsBridgeService.emitEvent(request.webview, data.events.onConfirm, "true");
        }
    }

    @Override
    public void onCancel() {
        if (data.events != null) {
            JsBridgeService.emitEvent(request.webview, data.events.onConfirm, "false");
        }
    }

    @Override
    public void onDismiss() {

    }
}
