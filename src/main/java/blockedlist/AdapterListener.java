/*
 * Holds the blocked-list view for adapter callbacks and declares no methods of its own.
 */
package blockedlist;

import block.ui.BlockedUserAdapter;

public final class AdapterListener implements BlockedUserAdapter.AdapterCallback {
   public final BlockedListView view;

   public AdapterListener(BlockedListView view) {
      this.view = view;
   }
}
