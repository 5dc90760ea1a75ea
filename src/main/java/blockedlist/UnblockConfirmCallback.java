/*
 * Applies the user's answer to the unblock dialog. On TRUE it removes the row at the stored
 * position from the adapter, shows the empty image if no rows remain, then asks the server to
 * remove the block, and BlockRemoveObserver handles the reply. FALSE does nothing.
 */
package blockedlist;

import android.view.View;
import android.webkit.ValueCallback;

import app.network2.SocialApi;
import app.image.BaseBindingAdapter;
import block.ui.BlockedUserAdapter;
import com.pelrito.meet.biz.block.mvp.BlockItem;

public final class UnblockConfirmCallback implements ValueCallback {
   public final BlockedListPresenter presenter;
   public final int position;
   public final BlockItem item;

   @Override
   public final void onReceiveValue(Object obj) {
      BlockedListPresenter presenter = this.presenter;
      int position = this.position;
      BlockItem item = this.item;
      Boolean obj1 = (Boolean) obj;
      if (obj1) {
         presenter.getClass();
         BlockedListView view = (BlockedListView) this.presenter.view;
         BlockedUserAdapter adapter = view.adapter;
         // Throws NullPointerException if no adapter exists yet.
         adapter.getClass();
         // The bounds check skips removal when the stored position no longer fits the list, but
         // the server request still goes out.
         if (position >= 0 && position < adapter.getItems().size()) {
            adapter.getItems().remove(position);
            adapter.notifyDataSetChanged();
         }

         BaseBindingAdapter bindingAdapter = view.adapter;
         if (bindingAdapter == null || bindingAdapter.getItemCount() <= 0) {
            view.emptyView.setVisibility(View.VISIBLE);
         }

         String uid = item.getBroadcasterId();
         SocialApi.removeBlock(
               uid,
               new BlockRemoveObserver(uid)
         );
      }
   }

   public UnblockConfirmCallback(BlockedListPresenter presenter, int position, BlockItem item) {
      this.presenter = presenter;
      this.position = position;
      this.item = item;
   }
}
