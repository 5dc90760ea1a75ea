/*
 * Adds 100dp of bottom space under the last item of a RecyclerView, so the end of the list can
 * scroll clear of anything overlapping it.
 */
package guardian;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrito.meet.widget.DpUtils;

public final class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {
   @Override
   public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      // For example, with 5 items only position 4 gets the extra space, and every other item keeps
      // the offsets the superclass set.
      if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
         outRect.bottom = DpUtils.dpToPx(parent.getContext(), 100.0F);
      }

   }
}
