/*
 * Presenter actions for the blocked-list screen: reload the list, act on one item, prompt an
 * unblock.
 */
package blockedlist;

import app.base.BaseView;

import com.pelrito.meet.biz.block.mvp.BlockItem;

public interface BlockedListPresenterContract extends BaseView {

   void loadBlockedList();

   void unblockUser(BlockItem item);

   void showUnblockDialog(int position, BlockItem item);
}
