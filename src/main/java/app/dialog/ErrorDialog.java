/*
 * The Builder collects content and window options, and build() hands itself to the constructor,
 * which inflates the card, fills or hides each part and sizes the window in one pass. The builder
 * stays in a field, so its callback is read when the button is tapped.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import androidx.databinding.DataBindingUtil;

import app.databinding.DialogButtonsBinding;

import com.lorsavio.meet.R;

/**
 * A card with an icon, a title, a message and one button; the button hands the dialog to the
 * builder's callback. Built and shown by {@link Builder#build()}.
 */
public class ErrorDialog extends android.app.Dialog {
    public final Builder builder;
    public DialogButtonsBinding binding;

    @SuppressWarnings("unchecked")
    public ErrorDialog(Context context, Builder builder) {
        super(context, R.style.DS);
        this.builder = builder;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout._dialog_error, null, false);
        setContentView(binding.getRoot());
        // A null image hides the icon, and an empty or null title or message hides its view, so
        // any part can be left out.
        if (builder.image != null) {
            binding.iconView.setImageDrawable(builder.image);
        } else {
            binding.iconView.setVisibility(View.GONE);
        }
        binding.titleView.setText(builder.title);
        binding.titleView.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        binding.messageView.setText(builder.message);
        binding.messageView.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);
        // Empty button text keeps the layout's own button label.
        if (!TextUtils.isEmpty(builder.buttonText)) {
            binding.confirmButton.setText(builder.buttonText);
        }
        binding.confirmButton.setOnClickListener(view -> {
            // A callback replaces the default close: it receives the dialog and must dismiss it
            // itself, or the card stays open.
            if (this.builder.callback != null) {
                this.builder.callback.onReceiveValue(this);
            } else {
                dismiss();
            }
        });
        binding.closeButton.setVisibility(builder.showClose ? View.VISIBLE : View.GONE);
        binding.closeButton.setOnClickListener(view -> dismiss());
        // showClose both shows the close button and allows a tap outside to close the card; false
        // removes both.
        setCanceledOnTouchOutside(builder.showClose);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = builder.dimAmount;
            // Width is 80% of the screen width: on a 1080-pixel-wide display the card is 864
            // pixels wide.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            // A topMargin of 0 or less keeps the window's default gravity; a positive value pins
            // the card that many pixels below the top.
            if (builder.topMargin > 0) {
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                params.y = builder.topMargin;
            }
            window.setAttributes(params);
            // Added explicitly so that dimAmount takes effect whatever the theme says.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public static class Builder {
        public final Context context;
        public Drawable image;
        public String title;
        public String message;
        public String buttonText;
        public boolean showClose;
        public float dimAmount = 0.5f;
        public int topMargin;
        @SuppressWarnings("rawtypes")
        public ValueCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** Makes the dialog and shows it (unless the activity is finishing). */
        public ErrorDialog build() {
            ErrorDialog dialog = new ErrorDialog(context, this);
            // A non-Activity context is always shown; a finishing Activity gets the dialog back
            // without showing it.
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }
    }
}
