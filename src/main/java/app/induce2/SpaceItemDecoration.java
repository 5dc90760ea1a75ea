/*
 * Adds vertical spacing around each RecyclerView item, using the same value on top and bottom.
 * With spacing 8, neighbours sit 16 apart and the list ends get 8; left and right keep the base
 * class offsets.
 */
package app.induce2;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpaceItemDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.bottom = this.spacing;
        rect.top = this.spacing;
    }
}
