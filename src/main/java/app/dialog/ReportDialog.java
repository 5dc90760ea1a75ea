/*
 * Builds one clickable row per entry of the report_reasons string array when the dialog is
 * created, and sends both the rows and the cancel view to the same onClick. Rows carry their
 * reason as view tag and the cancel view carries none, so the tag alone tells a pick from a
 * cancel. Every click dismisses the dialog before the listener hears of it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorsavio.meet.R;

import strings.StringResources;

/**
 * A bottom sheet that lists the report reasons; the listener gets the reason picked, or a cancel.
 */
public class ReportDialog extends Dialog implements View.OnClickListener {
    public final OnReportListener listener;

    public ReportDialog(@NonNull Context context, OnReportListener listener) {
        super(context, R.style.RBDS);
        this.listener = listener;
        // Back press and outside touches close the dialog through the framework's cancel path, not
        // through onClick, so the listener gets neither callback for them.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._dialog_bottom_report);
        TextView cancel = findViewById(R.id.tv_dlg_report_cancel);
        String cancelText = StringResources.getString("dlg_report_cancel");
        // An empty string resource keeps the text the layout already has.
        if (!cancelText.isEmpty()) {
            cancel.setText(cancelText);
        }
        cancel.setOnClickListener(this);
        ViewGroup itemList = findViewById(R.id.item_list);
        for (String reason : getContext().getResources().getStringArray(R.array.report_reasons)) {
            LinearLayout row = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout._dialog_report_item, itemList, false);
            ((TextView) row.findViewById(R.id.textView)).setText(reason);
            // The tag is the reason string itself, which onClick hands to the listener unchanged.
            row.setTag(reason);
            row.setOnClickListener(this);
            itemList.addView(row);
        }
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are set after super.show(), so every showing spans the full width at
        // the bottom whatever the style set.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View view) {
        Object reason = view.getTag();
        dismiss();
        if (listener == null) {
            return;
        }
        if (reason instanceof String) {
            listener.onReasonSelected((String) reason);
        } else {
            listener.onCancel();
        }
    }

    public interface OnReportListener {
        void onReasonSelected(String reason);

        void onCancel();
    }
}
