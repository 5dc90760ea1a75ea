package app.decorator;

import android.graphics.Bitmap;
import android.widget.TextView;
import app.live.notice2.MultiActionRunnable;

import l2.s_2;

public final class BitmapLoadListener implements a3.g_2 {
    public final DecoratorPreviewDialog2 dialog;

    @Override
    public final boolean onResourceReady(Object obj, Object model, b3.i_2 target, j2.a_2 dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) obj;
        ((TextView) this.dialog.tvGoldId.getValue()).post(new MultiActionRunnable(3, this.dialog, bitmap));
        return true;
    }

    @Override
    public final boolean onLoadFailed(s_2 exception, Object model, b3.i_2 target, boolean isFirstResource) {
        // Failures are ignored but still return true, as success does.
        return true;
    }

    public BitmapLoadListener(DecoratorPreviewDialog2 decoratorPreviewDialog2) {
        this.dialog = decoratorPreviewDialog2;
    }
}
