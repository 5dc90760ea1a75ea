/*
 * Gives every RecyclerView item 5dp of space above and below and 2dp on each side. The dp values
 * are converted to pixels on each call.
 */
package app.detail.presenter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrito.meet.biz.detail.mvp.DetailActivity;
import com.pelrito.meet.widget.DpUtils;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public Context context;

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // These values overwrite whatever super set. Because the offsets of neighbouring items add
        // up, rows end up 10dp apart and columns 4dp apart.
        outRect.bottom = DpUtils.dpToPx(this.context, 5.0F);
        outRect.top = DpUtils.dpToPx(this.context, 5.0F);
        outRect.right = DpUtils.dpToPx(this.context, 2.0F);
        outRect.left = DpUtils.dpToPx(this.context, 2.0F);
    }

    public SpacingDecoration(DetailActivity context) {
        this.context = context;
    }
}
