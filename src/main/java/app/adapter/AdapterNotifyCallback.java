/*
 * Refreshes one page of a ranking pager once a decorator list request finishes, whether it
 * succeeds or fails. The pager's category at the stored position is the key into the pager's
 * adapter map. The adapter found there, if any, is told to redraw all its rows, and the loaded
 * list itself is not used.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrito.meet.biz.live.DecoratorItem;

import decorator.UserDecoratorManager;

import java.util.ArrayList;

public final class AdapterNotifyCallback implements UserDecoratorManager.DecoratorListListener {
   public final int position;
   public final RankPagerAdapter holder;

   public AdapterNotifyCallback(RankPagerAdapter holder, int position) {
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final void onSuccess(ArrayList<DecoratorItem> list) {
      RecyclerView.Adapter adapter = this.holder.adapters.get(this.holder.getCategoryList().get(this.position));
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }
   }

   @Override
   public final void onError() {
      RecyclerView.Adapter adapter = this.holder.adapters.get(this.holder.getCategoryList().get(this.position));
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }
   }
}
