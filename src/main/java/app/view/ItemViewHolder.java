/*
 * RecyclerView holder that remembers child views by id in viewCache. findView calls findViewById
 * only for ids not yet cached.
 */
package app.view;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public View view;
    public SparseArray<View> viewCache;

    public ItemViewHolder(View view) {
        super(view);
        this.view = view;
        this.viewCache = new SparseArray<>();
    }

    /**
     * An id that finds no view caches null. Each later call for that id searches again and returns
     * null again.
     */
    public final <T extends View> T findView(int i10) {
        T t10 = (T) this.viewCache.get(i10);
        if (t10 == null) {
            T t11 = (T) this.view.findViewById(i10);
            this.viewCache.put(i10, t11);
            return t11;
        }
        return t10;
    }
}
