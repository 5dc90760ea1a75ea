/*
 * RecyclerView decoration that pads every item by the same spacing on all four sides. Neighbouring
 * items are therefore separated by twice the value, e.g. spacing 8 leaves 16 between them.
 */
package store;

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
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int i = this.spacing;
        rect.bottom = i;
        rect.top = i;
        rect.left = i;
        rect.right = i;
    }
}
