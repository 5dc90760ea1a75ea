/*
 * Base binding for a layout with an ImageView, a MsgView and a text label. The constructor only
 * stores the three views and registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.widget.MsgView;

public abstract class MsgBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final MsgView msgView;
    @NonNull
    public final AppCompatTextView textView;

    public MsgBinding(Object object, View view, ImageView imageView, MsgView msgView, AppCompatTextView textView) {
        super(object, view, 0);
        this.imageView = imageView;
        this.msgView = msgView;
        this.textView = textView;
    }
}
