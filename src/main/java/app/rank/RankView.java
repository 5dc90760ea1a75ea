/*
 * Root view of the ranking screen. It inflates the rank layout into itself and exposes the pager,
 * tab strip, month title and back button as fields that the presenter and the receiver callbacks
 * write to directly. A spacer view is given the status bar's height so that it reserves the status
 * bar's space at the top.
 */
package app.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorsavio.meet.R;

import app.home.handlers.ButtonClickListener;
import app.base.BaseView;

import statusbar.StatusBarUtil;
public final class RankView extends FrameLayout implements RankViewContract {

    public ViewPager viewPager;

    public TextView monthTitle;

    public SlidingTabLayout tabLayout;

    public View backButton;

    public RankPresenter presenter;

    public RankView(Context context) {
        super(context);
        View root = LayoutInflater.from(getContext()).inflate(R.layout._activity_rank, this);
        View statusHeight = root.findViewById(R.id.status_height);
        viewPager = root.findViewById(R.id.vp);
        tabLayout = root.findViewById(R.id.title_tab);
        backButton = root.findViewById(R.id.iv_back);
        monthTitle = root.findViewById(R.id.tv_month_title);

        ViewGroup.LayoutParams layoutParams = statusHeight.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());

        backButton.setOnClickListener(new ButtonClickListener(this, 1));
    }

    public void setPresenter(BaseView presenter) {
        // The cast means only a RankPresenter may be passed; any other BaseView throws
        // ClassCastException.
        this.presenter = (RankPresenter) presenter;
    }
}
