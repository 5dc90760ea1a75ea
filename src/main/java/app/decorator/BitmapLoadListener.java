/*
 * Glide listener for a bitmap load in the decorator preview dialog. On success it posts a
 * MultiActionRunnable with action code 3, the dialog and the bitmap to the dialog's gold-id text
 * view, so that work runs later on the view's message queue. Both callbacks return true, which
 * tells Glide the outcome is handled and the target is not updated.
 */
package app.decorator;

import android.graphics.Bitmap;
import android.widget.TextView;
import app.live.notice2.MultiActionRunnable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class BitmapLoadListener implements RequestListener<Bitmap> {
    public final DecoratorPreviewDialog2 dialog;

    @Override
    public final boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        this.dialog.getTvGoldId().post(new MultiActionRunnable(3, this.dialog, bitmap));
        return true;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return true;
    }

    public BitmapLoadListener(DecoratorPreviewDialog2 decoratorPreviewDialog2) {
        this.dialog = decoratorPreviewDialog2;
    }
}
