/*
 * Maps public bridge method names to the internal names that serve them, grouped as navigation,
 * biz, media, device and util. Targets begin with router., webview., ui., ext. or biz., and some
 * router targets carry a slash path such as /reader/open. Keys are exact strings, so any lookup is
 * case-sensitive, and each key appears once, so no put overwrites an earlier one.
 */
package com.pelrito.meet.biz.reader.jsapi;

import java.util.HashMap;

public final class JsApiAliases {
    /**
     * Built by double-brace initialisation: an anonymous HashMap subclass fills itself in its
     * instance initialiser. The field is public, static and not final, so other code can change or
     * replace the map at runtime.
     */
    public static HashMap<String, String> aliases = new HashMap<String, String>() {{
        // Navigation bridge methods.
        put("navigation.pushWindow", "router./reader/open");
        put("navigation.openNativePage", "router.openNativePage");
        put("navigation.back", "webview.back");
        put("navigation.popWindow", "webview.popWindow");
        put("navigation.setTitle", "webview.setTitle");
        put("navigation.refresh", "webview.refresh");

        // Business bridge methods.
        put("biz.openLoginWindow", "router./account/login/main");
        put("biz.nativeTextInput.create", "ui.nativeTextInput.create");
        put("biz.nativeTextInput.show", "ui.nativeTextInput.show");
        put("biz.nativeTextInput.hide", "ui.nativeTextInput.hide");
        put("biz.nativeTextInput.setValue", "ui.nativeTextInput.setValue");
        put("biz.nativeTextInput.destroy", "ui.nativeTextInput.destroy");
        put("biz.authorBar.create", "webview.authorBar.create");
        put("biz.authorBar.setState", "webview.authorBar.setState");
        put("biz.createToolbarMenu", "webview.createToolbarMenu");

        // Media bridge methods.
        put("media.imageViewer", "router.imageViewer");
        put("media.imageCommentViewer", "router.imageCommentViewer");

        // Device bridge methods.
        put("device.getScreenAttributes", "webview.getScreenAttributes");
        put("device.selectContact", "ext.selectContact");

        // Util bridge methods.
        put("util.share", "biz.share");
    }};
}
