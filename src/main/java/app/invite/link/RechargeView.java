/*
 * Builds the body of the link recharge dialog. The constructor inflates the layout into this
 * FrameLayout, starts the slide-in and fade animations, styles the bottom panel and loads the
 * floating coin image. setData then shows the goods: the first call creates the adapter, list
 * layout and spacing, and later calls refresh the list. The title and percent texts come from
 * localized templates filled in by String.format.
 */
package app.invite.link;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AnimationUtil;
import app.imageload.DrawableHelper;
import app.rank2.ClickHandler;
import app.strings.StringsLoader;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.entity.StoreGoodsInfo;
import com.pelrito.meet.biz.recharge.link.mvp.LinkRechargeDialogActivity;
import com.pelrito.meet.widget.DpUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import mvp.BasePresenter;

public final class RechargeView extends FrameLayout implements RechargeLinkView {

    public static final int DEFAULT_POS = 0;

    public GoodsAdapter adapter;

    public TextView titleView;
    public TextView percentView;
    public ConstraintLayout rootLayout;
    public AppCompatImageView floatCoinIcon;
    public LinearLayout bottomLayout;
    public RecyclerView recycler;
    public RechargeLinkPresenter presenter;

    public void setSpecialOfferPercent(int extraCoin) {
        // A value of 20 becomes "20%", which is placed into the get_more_coins template.
        String extraCoinText = extraCoin + "%";
        percentView.setText(String.format(getString("get_more_coins"), extraCoinText));
    }

    /**
     * 先取当前语言的文案, 为空时取默认文案
     */
    private String getString(String key) {
        // Lookup order is the current strings map first, then fallbackStrings when the key is
        // missing or maps to empty text. If neither map has the key, the result is "", and
        // formatting an empty template also yields "".
        ConcurrentHashMap<String, String> current = StringsLoader.strings;
        String text;
        if (current != null && current.containsKey(key)) {
            text = StringsLoader.strings.get(key);
        } else {
            text = "";
        }
        if (text == null || text.isEmpty()) {
            ConcurrentHashMap<String, String> fallback = StringsLoader.fallbackStrings;
            if (fallback != null && fallback.containsKey(key)) {
                text = StringsLoader.fallbackStrings.get(key);
            }
        }
        return text;
    }

    public RechargeView(@NonNull LinkRechargeDialogActivity context) {
        super(context);
        // Inflating with this as the root attaches the layout to this view and returns this view.
        // The layout params below therefore size the RechargeView itself to match its parent.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout._activity_link_recharge, this);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
        percentView = (TextView) rootView.findViewById(R.id.tv_percent_give);
        floatCoinIcon = (AppCompatImageView) rootView.findViewById(R.id.icon_float_coin);
        recycler = (RecyclerView) rootView.findViewById(R.id.recycler);
        rootLayout = (ConstraintLayout) rootView.findViewById(R.id.root);
        bottomLayout = (LinearLayout) rootView.findViewById(com.facebook.R.id.bottom);

        // 底部view动画
        AnimationUtil.slideIn(bottomLayout, 1, 1f, 1, 0f, new SlideUpListener());
        AnimationUtil.slideIn(floatCoinIcon, 2, 1f, 1, 0f, new FadeListener());
        // 背景动画
        AnimationUtil.fadeAnimation(rootLayout, 0f, 1f, 200L, null);
        rootLayout.setOnClickListener(new RootClickListener());

        bottomLayout.setOnClickListener(new ClickHandler(1));

        bottomLayout.setBackground(DrawableHelper.createCornerRadiiDrawable(getContext(), getContext().getColor(R.color.color_1A1A1A), 10));

        // 浮动图标
        DrawableHelper.loadIntoView(floatCoinIcon, "_chatting_balance_bg_coin.png");
    }

    public void setData(List<StoreGoodsInfo> goods) {

        // The percent comes from the first item, so the list must hold at least one entry; an
        // empty list makes get throw.
        setSpecialOfferPercent(goods.get(DEFAULT_POS).getExtraCoinPercent());

        // Later calls only refresh the contents, so the layout manager, decoration and listener
        // are added once. Both paths copy items into the adapter's own list, so clearing the
        // caller's list afterwards doesn't empty the rows.
        if (adapter != null) {
            adapter.goods.clear();
            adapter.goods.addAll(goods);
            adapter.notifyDataSetChanged();

        } else {
            int space = DpUtils.dp2px(getContext(), 5.5f);
            adapter = new GoodsAdapter(getContext());
            adapter.goods.addAll(goods);
            LinearLayoutManager layout = new LinearLayoutManager(getContext());
            recycler.setLayoutManager(layout);
            recycler.setAdapter(adapter);
            recycler.addItemDecoration(new SpacingDecoration(space));

            // Setting the listener enables purchases, since GoodsClickListener ignores taps while
            // it is null.
            adapter.listener = new RechargeViewListener(this);
        }
    }

    public void setRechargeLinkSenderTips(String senderName) {
        // The sender name fills the special_offer_from template, falling back as getString does.
        titleView.setText(String.format(getString("special_offer_from"), senderName));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setPresenter(BasePresenter presenter) {
        // Any presenter other than a RechargeLinkPresenter makes this cast throw
        // ClassCastException.
        this.presenter = (RechargeLinkPresenter) presenter;
    }
}
