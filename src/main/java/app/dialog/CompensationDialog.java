/*
 * Plain dialog showing a compensation notice: a title and button text from string resources, a
 * loaded icon image, and the caller's message as the hint. onCreate makes the window background
 * transparent and sets the content to 80% of the display width with wrapped height. A tap on the
 * got-it row dismisses it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.imageload.DrawableHelper;
import strings.StringResources;
import notch.ScreenUtils2;

import com.lorsavio.meet.R;

public final class CompensationDialog extends Dialog {

    public static final int DEFAULT = 0;
    public RelativeLayout gotItLayout;
    public AppCompatTextView titleView;
    public AppCompatTextView hintView;
    public AppCompatTextView gotItView;
    public AppCompatImageView iconView;
    /**
     * Shown as the hint text; a null message leaves the hint blank.
     */
    public String message;

    public CompensationDialog(@NonNull Activity context, String noDataMsg) {
        super(context);
        this.message = noDataMsg;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ColorDrawable(0) is fully transparent, so only the layout's own shapes are visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout._dialog_compensate_layout, null);
        // On a 1080-pixel display the width is 864 pixels; -2 wraps the height.
        setContentView(contentView, new ViewGroup.LayoutParams((int) (ScreenUtils2.getDisplayWidth() * 0.8), -2));

        gotItLayout = (RelativeLayout) findViewById(R.id.dialog_compensation_got_it_rl);
        titleView = (AppCompatTextView) findViewById(R.id.dialog_compensation_tv);
        hintView = (AppCompatTextView) findViewById(R.id.dialog_compensation_hint_tv);
        gotItView = (AppCompatTextView) findViewById(R.id.dialog_compensation_got_it_tv);
        iconView = (AppCompatImageView) findViewById(R.id.dialog_receive_img);

        // Only the got-it row dismisses from inside the dialog; as a default Dialog it can also be
        // cancelled by back press.
        gotItLayout.setOnClickListener(v -> {
            dismiss();
        });
        iconView.setBackground(DrawableHelper.loadDrawable("_dialog_compensate.png"));
        titleView.setText(StringResources.getString("compensation"));
        hintView.setText(message);
        gotItView.setText(StringResources.getString("got_it"));
    }
}
