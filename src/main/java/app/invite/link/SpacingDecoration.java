/*
 * Gives each row of the recharge list spacing pixels above and below it, and gives the last row
 * ten times that below.
 */
package app.invite.link;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int index = parent.getChildAdapterPosition(view);
        // With a spacing of 11 px, the last row gets 11 above and 110 below, leaving room at the
        // end of the list.
        if (index == (parent.getAdapter().getItemCount() - 1)) {
            outRect.top = spacing;
            outRect.bottom = spacing * 10;
        } else {
            outRect.top = spacing;
            outRect.bottom = spacing;
        }
    }
}
