/*
 * Hosts the blocked-users screen. onCreateView builds the view, then a presenter bound to it, and
 * links the view back to the presenter before returning the inflated root. onResume reloads the
 * list each time the fragment resumes, so it relies on onCreateView having set the presenter
 * first.
 */
package blockedlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.base.BaseFragment;

import org.jetbrains.annotations.NotNull;

public class BlockedListFragment extends BaseFragment {
   public BlockedListPresenter presenter;

   @Override
   @NonNull
   public final String getPageName() {
      return "my_blocked_list_stay";
   }

   @Override
   public final View onCreateView(@NotNull LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
      BlockedListView blockedListView = new BlockedListView(this);
      BlockedListPresenter presenter = new BlockedListPresenter(this, blockedListView);
      this.presenter = presenter;
      // The view's pull-to-refresh delegate calls this presenter, so the link must exist before
      // the view is shown.
      blockedListView.presenter = this.presenter;
      View rootView = blockedListView.rootView;
      return rootView;
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.presenter.loadBlockedList();
   }
}
