/*
 * Wraps an already built view in a themed dialog and sizes its window at construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog that shows a ready-made content view at a given window size, in the given theme.
 */
public class ActionDialog extends Dialog {
    public ActionDialog(Context context, View contentView, int width, int height, int themeResId) {
        super(context, themeResId);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            // Width and height take pixel sizes or the LayoutParams MATCH_PARENT and WRAP_CONTENT
            // constants.
            window.setLayout(width, height);
        }
    }
}
