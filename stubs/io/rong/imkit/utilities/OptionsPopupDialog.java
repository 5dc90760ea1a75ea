// Stand-in for RongCloud IMKit's io.rong.imkit.utilities.OptionsPopupDialog (SDK not served): a list
// dialog of options that reports the index picked.
package io.rong.imkit.utilities;

import android.app.AlertDialog;
import android.content.Context;

public class OptionsPopupDialog {
    private final AlertDialog.Builder builder;
    private final String[] options;
    private OnOptionsItemClickedListener listener;

    private OptionsPopupDialog(Context context, String[] options) {
        this.builder = new AlertDialog.Builder(context);
        this.options = options;
    }

    public static OptionsPopupDialog newInstance(Context context, String[] options) {
        return new OptionsPopupDialog(context, options);
    }

    public OptionsPopupDialog setOptionsPopupDialogListener(OnOptionsItemClickedListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        builder.setItems(options, (dialog, which) -> {
            if (listener != null) {
                listener.onOptionsItemClicked(which);
            }
            dialog.dismiss();
        }).show();
    }

    public interface OnOptionsItemClickedListener {
        void onOptionsItemClicked(int which);
    }
}
