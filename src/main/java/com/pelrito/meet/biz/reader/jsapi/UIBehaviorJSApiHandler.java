/*
 * Serves UI bridge calls from web pages. handle picks a branch by request.method, ignoring case,
 * and returns a JSResponse that starts as failed and is marked successful by each branch that
 * completes. Toasts and alert or confirm dialogs are shown natively, and confirm answers go back
 * through ConfirmEventCallback. Native text inputs are kept in instances by id, and activeInput
 * names the one whose dialog was opened last. Dialog events reach dispatchInputEvent, which
 * updates that input's value and emits the matching JavaScript event to its WebView, so an input
 * must be created before show finds it.
 */
package com.pelrito.meet.biz.reader.jsapi;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.pelrito.meet.biz.reader.jsbridge.JSRequest;
import com.pelrito.meet.biz.reader.jsbridge.JSResponse;

import androidx.annotation.Keep;
import app.common.ToastHelper;
import app.dialog.ConfirmDialog;
import app.input.InputDialogViewModel;
import app.json.GsonHolder;
import app.jsbridge2.BaseJsApi;
import app.jsbridge.JsBridgeService;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class UIBehaviorJSApiHandler extends BaseJsApi {
    @Keep
    public class DialogData {
        public String title;
        public String message;

        public String button;

        public String okButton;
        public String cancelButton;

        /**
         * Optional: when it is absent, ConfirmEventCallback emits nothing.
         */
        public DialogEvents events;

        private DialogData() {}
    }

    @Keep
    public class DialogEvents {
        public String onConfirm;

        private DialogEvents() {}
    }

    @Keep
    public class ContextMenuData {
        public ContextMenuEvents events;

        private ContextMenuData() {}
    }

    @Keep
    public class ContextMenuEvents {
        public String onSelect;
        public String onCancel;

        private ContextMenuEvents() {}
    }

    /**
     * Unlike its sibling classes it is static, and it is kept across calls in instances.
     */
    @Keep
    public static class WebviewInputInstance {
        public String id;
        public String value;
        public String placeholder;

        public WebviewInputConfig config;
        public WebviewInputEvents events;

        /**
         * Transient, so Gson neither reads nor writes it. Weak, so a stored input does not keep
         * its WebView alive, and dispatchInputEvent skips emitting once the reference is cleared.
         */
        public transient WeakReference<WebView> webView;
    }

    @Keep
    public class WebviewInputEvents {
        public String onShow;
        public String onHide;
        public String onSubmit;

        private WebviewInputEvents() {}
    }

    @Keep
    public class WebviewInputConfig {
        private WebviewInputConfig() {}
    }

    /**
     * Payload of every input event. It is an inner class, so dispatchInputEvent has to build it
     * through handler.new.
     */
    @Keep
    public class WebviewInputCallbackEvent {
        public String value;
        public int maskHeight;

        public WebviewInputCallbackEvent(String value,
                                         int maskHeight) {
            this.value = value;
            this.maskHeight = maskHeight;
        }
    }

    @Override
    public JSResponse handle(JSRequest request) {
        // Only an unknown method or an unknown id for show leaves success false.
        final JSResponse response = new JSResponse(request);
        response.success = false;

        if ("toast".equalsIgnoreCase(request.method)) {
            final String message = request.args.get("message").getAsString();
            // A duration of 3 or more picks the long toast, so 2 gives LENGTH_SHORT and 3 gives
            // LENGTH_LONG.
            final int duration = request.args.get("duration").getAsInt();

            final Context c = request.webview.getContext();
            ToastHelper.Toaster.show(c, duration >= 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, message);
            response.success = true;
        } else if ("contextMenu".equalsIgnoreCase(request.method)) {
            response.success = true;
        } else if ("alert".equalsIgnoreCase(request.method)) {
            final DialogData data = GsonHolder.defaultGson.fromJson(request.args, DialogData.class);

            final String title = data.title;
            final String message = data.message;
            final String button = data.button;
            // Single-button dialog: the cancel and allow texts are set to null and no callback is
            // attached, so the page gets no event when it closes.
            final ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.cancelOnTouchOutside = true;
            confirmDialog.titleGravity = Gravity.CENTER;
            confirmDialog.textGravity = Gravity.CENTER;
            final Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", message);
            bundle.putString("confirm_button_text", button);
            bundle.putInt("key_confirm_color_id", 0);
            bundle.putString("concel_button_text", null);
            bundle.putString("allow_button_text", null);
            confirmDialog.setArguments(bundle);
            // Requires the WebView's context to be a FragmentActivity, because the cast throws
            // otherwise.
            confirmDialog.show(((FragmentActivity) request.webview.getContext()).getSupportFragmentManager());
            response.success = true;
        } else if ("confirm".equalsIgnoreCase(request.method)) {
            final DialogData data = GsonHolder.defaultGson.fromJson(request.args, DialogData.class);

            final String title = data.title;
            final String message = data.message;
            final String ok = data.okButton;
            final String cancel = data.cancelButton;

            final ConfirmDialog dialog = new ConfirmDialog();
            dialog.cancelOnTouchOutside = true;
            dialog.titleGravity = Gravity.CENTER;
            final Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", message);
            bundle.putString("confirm_button_text", ok);
            bundle.putString("concel_button_text", cancel);
            dialog.setArguments(bundle);
            // The callback reports the choice through the page's events.onConfirm handler, as
            // "true" or "false".
            dialog.dialogCallback = new ConfirmEventCallback(data, request);
            dialog.show(((FragmentActivity) request.webview.getContext()).getSupportFragmentManager());
            response.success = true;
        } else if ("nativeTextInput.create".equalsIgnoreCase(request.method)) {
            final JsonObject obj = request.args;
            final WebView webView = request.webview;

            // A second create with the same id replaces the earlier entry in instances.
            final WebviewInputInstance instance = GsonHolder.defaultGson.fromJson(obj, WebviewInputInstance.class);
            instance.webView = new WeakReference<>(webView);

            instances.put(instance.id, instance);
            activeInput = instance;

            final InputDialogViewModel dialog = new InputDialogViewModel(request.webview.getContext());
            // The listener's (source, maskHeight, text) order is remapped to dispatchInputEvent's
            // (type, value, maskHeight).
            dialog.setListener((source, maskHeight, text) -> dispatchInputEvent(this, source, text, maskHeight));

            // Reads back the field just assigned, so the dialog shows this instance's stored value
            // and placeholder.
            final WebviewInputInstance activeInput = this.activeInput;
            dialog.setTexts(activeInput.value, activeInput.placeholder);

            dialog.show();
            response.success = true;
        } else if ("nativeTextInput.show".equalsIgnoreCase(request.method)) {
            final String id = request.args.get("id").getAsString();
            final WebviewInputInstance instance = instances.get(id);
            // An unknown id fails the call and leaves the active input as it was.
            if (instance == null) {
                response.errorMessage = "No such input.";
                return response;
            }
            activeInput = instance;

            final InputDialogViewModel dialog = new InputDialogViewModel(request.webview.getContext());
            dialog.setListener((source, maskHeight, text) -> dispatchInputEvent(this, source, text, maskHeight));

            final WebviewInputInstance activeInput = this.activeInput;
            dialog.setTexts(activeInput.value, activeInput.placeholder);

            dialog.show();
            response.success = true;
        } else if ("nativeTextInput.hide".equalsIgnoreCase(request.method)) {
            response.success = true;
        } else if ("nativeTextInput.setValue".equalsIgnoreCase(request.method)) {
            final String id = request.args.get("id").getAsString();
            final JsonObject obj = request.args;

            final WebviewInputInstance instance = instances.get(id);
            if (instance != null) {
                if (obj.has("value")) {
                    instance.value = obj.get("value").getAsString();
                }
            }
            // Succeeds even when the id is unknown or value is absent, and in that case nothing
            // changes.
            response.success = true;
        } else if ("nativeTextInput.destroy".equalsIgnoreCase(request.method)) {
            final String id = request.args.get("id").getAsString();
            // activeInput is not cleared here, so it can still refer to a removed instance.
            instances.remove(id);
            response.success = true;
        } else {
            response.success = false;
            response.errorMessage = "No such method.";
        }

        return response;
    }

    /**
     * Inputs keyed by id, filled by create and emptied by destroy. This state lives on the handler
     * object.
     */
    public HashMap<String, WebviewInputInstance> instances = new HashMap<>();
    public WebviewInputInstance activeInput;

    /**
     * Static, but works on the given handler's activeInput. It stores the new text and then, if
     * the WebView still exists, emits type 1 as onShow, 2 as onHide, 3 as onSubmit and any other
     * type under an empty name. For example, type 3 with text "hi" and maskHeight 0 sends onSubmit
     * with a JSON payload holding "hi" and 0.
     */
    public static void dispatchInputEvent(UIBehaviorJSApiHandler handler, int type, String value, int maskHeight) {
        final WebviewInputInstance activeInput = handler.activeInput;
        if (activeInput != null) {
            activeInput.value = value;

            final WebView webView = activeInput.webView.get();
            if (webView != null) {
                JsBridgeService.emitEvent(webView, type == 1 ? handler.activeInput.events.onShow :
                        type == 2 ? handler.activeInput.events.onHide :
                                type == 3 ? handler.activeInput.events.onSubmit : "",
                        GsonHolder.defaultGson.toJson(handler.new WebviewInputCallbackEvent(handler.activeInput.value, maskHeight)));
            }
        }
    }
}
