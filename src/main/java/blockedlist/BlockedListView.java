/*
 * Builds the blocked-users layout and exposes its widgets as public fields that the presenter
 * drives directly. The constructor inflates the layout, looks up the refresh layout, the list and
 * the empty image, loads the empty-state picture and sets the pull-to-refresh texts. Pulling down
 * calls back into the presenter to reload.
 */
package blockedlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import app.common.AppContextHolder;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.imageload.DrawableHelper;
import strings.StringResources;
import block.ui.BlockedUserAdapter;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorsavio.meet.R;

public final class BlockedListView implements BlockedListViewContract, BGARefreshLayout.BGARefreshLayoutDelegate {
   public final BaseFragment fragment;
   public View rootView;
   public RecyclerView recyclerView;
   /**
    * Null until the presenter's first successful non-empty load creates it.
    */
   public BlockedUserAdapter adapter;
   /**
    * Assigned by the fragment right after construction, before the root view is returned.
    */
   public BlockedListPresenterContract presenter;
   public AppCompatImageView emptyView;
   public BGARefreshLayout refreshLayout;

   /**
    * Returning false declines load-more, so the list never pages.
    */
   @Override
   public final boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
      return false;
   }

   @Override
   public final void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
      this.presenter.loadBlockedList();
   }

   public BlockedListView(BaseFragment fragment) {
      this.fragment = fragment;

      // 解析Xml文件
      LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
      // Inflated without a parent; the fragment returns rootView from onCreateView and the
      // framework attaches it.
      this.rootView = inflater.inflate(R.layout._fragment_blocks, null, false);

      // 得到Xml控件
      View view = this.rootView;
      view = view.findViewById(R.id.refreshLayout);
      refreshLayout = (BGARefreshLayout) view;
      view = this.rootView;
      view = view.findViewById(R.id.rv);
      recyclerView = (RecyclerView) view;
      view = this.rootView;
      view = view.findViewById(R.id.empty_view);
      emptyView = (AppCompatImageView) view;
      DrawableHelper.loadIntoView(
            emptyView, "_ic_list_empty.png"
      );

      // 设置上下滑动控件
      refreshLayout.setDelegate(this);
      Context context = AppContextHolder.context;
      // The false argument turns off the holder's load-more footer, which matches the load-more
      // callback above.
      cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder refreshViewHolder = new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(context, false);
      refreshViewHolder.setPullDownRefreshText(StringResources.get("pull_down_refresh"));
      refreshViewHolder.setRefreshingText(StringResources.get("loading"));
      refreshViewHolder.setReleaseRefreshText(StringResources.get("release_to_refresh"));
      refreshViewHolder.setLoadingMoreText(StringResources.get("loading"));
      refreshLayout.setRefreshViewHolder(refreshViewHolder);
   }
}
