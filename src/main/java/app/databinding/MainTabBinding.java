/*
 * Holds six views of one layout as final fields for a subclass to fill: a bottom navigation bar, a
 * tab container and four widgets. There is no variable, inflate method or binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.home.widget.ClubView;
import com.pelrito.meet.biz.home.widget.FloatCoinImageView;
import com.pelrito.meet.biz.home.widget.SpecialOfferView;
import com.pelrito.meet.biz.live.widget.HomeDiamondsPromotionView;
import com.pelrito.meet.widget.BottomNavigationBar;
import com.pelrito.meet.widget.FragmentTabContainer;

public abstract class MainTabBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationBar bottomBar;
    @NonNull
    public final HomeDiamondsPromotionView diamondsPromotion;
    @NonNull
    public final ClubView clubView;
    @NonNull
    public final FragmentTabContainer tabContainer;
    @NonNull
    public final FloatCoinImageView coinImage;
    @NonNull
    public final SpecialOfferView offerView;

    public MainTabBinding(Object component, View view, BottomNavigationBar bottomBar, HomeDiamondsPromotionView diamondsPromotion, ClubView clubView, FragmentTabContainer tabContainer, FloatCoinImageView coinImage, SpecialOfferView offerView) {
        // Each view is stored as given, and 0 tells the base there are no observable local fields
        // to track.
        super(component, view, 0);
        this.bottomBar = bottomBar;
        this.diamondsPromotion = diamondsPromotion;
        this.clubView = clubView;
        this.tabContainer = tabContainer;
        this.coinImage = coinImage;
        this.offerView = offerView;
    }
}
