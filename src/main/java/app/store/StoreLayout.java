/*
 * Store screen view. It inflates its layout into itself and sets up the header, coin icon and back
 * button. The first setData call builds the two-column goods grid with its adapter, spacing
 * decoration and click bridge; later calls only replace the adapter's list. The presenter comes
 * through setPresenter and is reached from card clicks through GoodsClickBridge.
 */
package app.store;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.entity.StoreGoodsInfo;

import java.util.List;

import app.detail.presenter.LiveClickListener;
import app.imageload.DrawableHelper;
import app.base.BaseView;
import notch.ScreenUtils2;
import statusbar.StatusBarUtil;
import strings.StringResources;

public final class StoreLayout extends FrameLayout implements StoreView {
    public RecyclerView goodsList;
    public ImageView backButton;
    public TextView coinsText;
    public StoreGoodsAdapter goodsAdapter;
    public StoreViewListener presenter;


    public void setPresenter(BaseView presenter) {
        // The cast throws unless the object passed implements StoreViewListener.
        this.presenter = (StoreViewListener) presenter;
    }


    public StoreLayout(@NonNull Context context) {
        super(context);
        // Inflating with this view as root attaches the layout's children directly to this
        // FrameLayout.
        View v = LayoutInflater.from(getContext()).inflate(R.layout._activity_store, this);

        View rl_top = v.findViewById(R.id.store_rl_top);
        backButton = v.findViewById(R.id.iv_back);
        goodsList = v.findViewById(R.id.store_recycleview);
        coinsText = v.findViewById(R.id.tv_coins);

        //Leave room for the status bar
        rl_top.setPadding(0, StatusBarUtil.StatusBarHelper.getStatusBarHeight(getContext()), 0, 0);
        // Auto-mirroring flips the back arrow in right-to-left layouts.
        backButton.getDrawable().setAutoMirrored(true);

        // Set localized title
        TextView titleTextView = v.findViewById(R.id.title_store);
        titleTextView.setText(StringResources.getString("store_get_coins"));

        // 设置金币drawable
        BitmapDrawable coinsDrawable = DrawableHelper.loadDrawable("_ic_coins.png");
        coinsText.setCompoundDrawablesWithIntrinsicBounds(null, null, coinsDrawable, null);

        backButton.setOnClickListener(new LiveClickListener(this, 6));
    }

    public void setData(List<StoreGoodsInfo> list) {
        // A null list is ignored, and the grid keeps its current items.
        if (list == null) {
            return;
        }
        //Refresh pages
        if (goodsAdapter != null) {
            // clear and addAll keep the same list object that the adapter and its click listeners
            // read.
            goodsAdapter.goods.clear();
            goodsAdapter.goods.addAll(list);
            goodsAdapter.notifyDataSetChanged();
        } else {
            // Both sizes are fractions of the screen width. On a 1080 px screen, space is
            // (int)38.88 = 38 and sideWidth is (int)481.68 = 481.
            int space = (int) (ScreenUtils2.getScreenWidth() * 0.036);
            int sideWidth = (int) (ScreenUtils2.getScreenWidth() * 0.446);
            goodsAdapter = new StoreGoodsAdapter(getContext(), sideWidth);
            goodsAdapter.goods.addAll(list);

            // Two spans, matching the column logic in GoodsGridSpacingDecoration, which treats odd
            // positions as the second column.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            goodsList.setLayoutManager(manager);
            goodsList.setAdapter(goodsAdapter);
            goodsList.addItemDecoration(new GoodsGridSpacingDecoration(space));

            // Set after the adapter is attached; clicks can only come from bound cards, which
            // happens later, so the listener is in place by then.
            goodsAdapter.listener = new GoodsClickBridge(this);
        }
    }

    public void setCoinNum(int num) {
        // Shows the raw count with no formatting, as CoinUpdateCallback supplies it.
        coinsText.setText(String.valueOf(num));
    }

}
