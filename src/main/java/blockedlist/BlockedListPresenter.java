/*
 * Drives the blocked-users screen. loadBlockedList fetches the list on a background scheduler and,
 * back on the main thread, fills or updates the view's RecyclerView adapter and toggles the empty
 * image. showUnblockDialog opens a confirm dialog whose answer reaches UnblockConfirmCallback
 * through ConfirmDialogListener. The presenter casts its view contract to BlockedListView and
 * writes its fields directly, so it only works with that concrete view.
 */
package blockedlist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;
import app.click2.DetailRouter;
import app.dialog.ConfirmDialog;
import app.image.BaseBindingAdapter;
import app.live.ErrorBaseConsumer;
import app.live.ResponseBaseErrorConsumer;
import app.network2.ApiService;
import app.network2.BaseResponseHandler;
import app.retrofit.RetrofitProvider;
import observers.CallbackObserver;
import functions.RxFunctions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import schedulers.IoScheduler;
import app.strings.StringsLoader;
import block.ui.BlockedUserAdapter;

import com.pelrito.meet.biz.block.mvp.BlockItem;
import com.pelrito.meet.network.BaseResponse;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class BlockedListPresenter implements BlockedListPresenterContract {
   public final BaseFragment fragment;
   public final BlockedListViewContract view;

   /**
    * The request runs on IoScheduler.backgroundExecutor, and its result reaches the handler below
    * on the Android main thread. Both the success and the failure paths stop the refresh spinner.
    */
   @Override
   public final void loadBlockedList() {
      BaseResponseHandler handler = new BaseResponseHandler() {
         @Override
         public final void onResponse(Object obj) {
            BaseResponse baseResponse = (BaseResponse) obj;
            super.onResponse(baseResponse);
            // Success needs a non-null response, code 0 and a non-empty list; anything else,
            // including an empty list, falls to the else branch.
            if (baseResponse != null && baseResponse.getCode() == 0 &&
                  baseResponse.getData() != null &&
                  !((ArrayList) baseResponse.getData()).isEmpty()) { // load success
               BlockedListView view = (BlockedListView) BlockedListPresenter.this.view;
               ArrayList<BlockItem> items = (ArrayList<BlockItem>) baseResponse.getData();
               view.refreshLayout.endRefreshing();
               Context context = view.fragment.getContext();
               // getContext is null once the fragment is detached, so a late reply leaves the
               // widgets untouched.
               if (context != null && items != null && !items.isEmpty()) {
                  AppCompatImageView emptyView = items.size() <= 0 ? view.emptyView :
                        view.emptyView;
                  // Items are non-empty here, so this always yields 8 (View.GONE) and hides the
                  // empty image.
                  int visibility = items.size() <= 0 ? 0 : 8;
                  emptyView.setVisibility(visibility);
                  BlockedUserAdapter adapter = view.adapter;
                  // The first successful load installs the layout manager, the adapter and the
                  // item listener; later loads only replace the adapter's items.
                  if (adapter == null) {
                     LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.fragment.getContext());
                     view.recyclerView.setLayoutManager(linearLayoutManager);
                     view.adapter = new BlockedUserAdapter(view.fragment.getContext(), items);
                     view.recyclerView.setAdapter(view.adapter);
                     view.adapter.actionListener = new AdapterListener(view);
                  } else {
                     adapter.setItems(items);
                  }
               }
            } else {
               // load failed or empty
               BlockedListView view = (BlockedListView) BlockedListPresenter.this.view;
               BaseBindingAdapter adapter = view.adapter;
               // Rows already on screen stay after a failed or empty reply. The empty image is
               // shown only when the adapter is missing or holds no rows.
               if (adapter == null || adapter.getItemCount() <= 0) {
                  view.emptyView.setVisibility(View.VISIBLE);
               }
               view.refreshLayout.endRefreshing();
            }
         }

         @Override
         public void onError(@NotNull Throwable e) {
            super.onError(e);
            BlockedListView view = (BlockedListView) BlockedListPresenter.this.view;
            BaseBindingAdapter adapter = view.adapter;
            if (adapter == null || adapter.getItemCount() <= 0) {
               view.emptyView.setVisibility(View.VISIBLE);
            }
            view.refreshLayout.endRefreshing();
         }
      };
      ((ApiService) RetrofitProvider.createService("https://api.server.example", "HOST", "https://api.server.example", ApiService.class)).postMoneyMinimumMap().subscribeOn(IoScheduler.backgroundExecutor).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(new ResponseBaseErrorConsumer(4, handler), new ErrorBaseConsumer(4, handler), RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER));
   }

   @Override
   public final void showUnblockDialog(int position, BlockItem item) {
      // A null item, or one without a broadcaster id, opens no dialog.
      if (item == null) {
         return;
      }
      if (TextUtils.isEmpty(item.getBroadcasterId())) {
         return;
      }
      final String tip = StringsLoader.getString("unblock_tip");
      UnblockConfirmCallback callback = new UnblockConfirmCallback(this, position, item);
      final String title = StringsLoader.getString("confirm");
      final String content = StringsLoader.getString("cancel");
      final ConfirmDialog dialog = new ConfirmDialog();
      dialog.cancelOnTouchOutside = true;
      // 17 is Android's Gravity.CENTER, which centres the dialog.
      dialog.gravity = 17;
      Bundle bundle = new Bundle();
      bundle.putString("title", "Attention");
      bundle.putString("content", tip);
      // The button labels come from the "confirm" and "cancel" strings; the local names title and
      // content do not match the bundle keys they fill.
      bundle.putString("confirm_button_text", title);
      bundle.putString("concel_button_text", content);
      dialog.setArguments(bundle);
      dialog.dialogCallback = new ConfirmDialogListener(callback);
      // getActivity is null when the fragment is detached, so this call needs an attached
      // fragment.
      dialog.show(this.fragment.getActivity().getSupportFragmentManager());
   }

   public BlockedListPresenter(BaseFragment scopeFragment, BlockedListView blockedListView) {
      this.fragment = scopeFragment;
      this.view = blockedListView;
   }

   @Override
   public final void unblockUser(BlockItem item) {
      if (item == null) {
         return;
      }
      if (TextUtils.isEmpty(item.getBroadcasterId())) {
         return;
      }
      // Opens the detail page for the item's broadcaster id. The server unblock happens in
      // UnblockConfirmCallback, not here.
      DetailRouter.DetailNavigator.openDetail(item.getBroadcasterId());
   }
}
