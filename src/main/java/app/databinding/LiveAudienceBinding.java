/*
 * Binds the live-room audience layout, which spans several root views, and wires six click actions
 * to a LiveChatPresenter. The constructor maps 30 slots and passes them to LiveRoomBaseBinding. It
 * also keeps its own references to some views and creates one Callback for each source id from 1
 * to 6. executeBindings attaches those callbacks as click listeners only when the
 * full-invalidation bit 0x2 is set. setPresenter stores the presenter under bit 0x1, and
 * handleCallback reads it at click time, doing nothing while it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.widget.AuditoriumWidget;
import com.pelrito.meet.biz.live.widget.HomeDiamondsPromotionView;
import com.pelrito.meet.biz.live.widget.InputToolBarWidget;
import com.pelrito.meet.biz.live.widget.PendantPagerWidget;
import com.pelrito.meet.biz.live.widget.PromotionView;
import com.pelrito.meet.biz.live.widget.TreasureChestView;
import com.pelrito.meet.biz.live.widget.UserInfoWidget;
import com.pelrito.meet.biz.live.widget.liveroomfloatview.FloatingMagnetView;
import com.youth.banner.Banner;

import app.call.state.WelroRoController;
import app.click.Callback;
import app.live.LiveRoomCallbacks;
import app.liveroom.LiveChatPresenter;

public final class LiveAudienceBinding extends LiveRoomBaseBinding implements Callback.CallbackListener {
    // Views and variables this binding names but its base class holds under other names.
    public View clRoot;
    /**
     * Read fresh by handleCallback on every click instead of being captured by the listeners.
     * Replacing the presenter therefore changes what later clicks do without the listeners being
     * attached again.
     */
    public LiveChatPresenter mPresenter;
    public InputToolBarWidget inputToolBar;
    public ImageView ivRoomCover;
    public ImageView ivThree;
    public LinearLayout llOne;
    public LinearLayout llThree;
    public FrameLayout llTwo;
    public SVGAImageView svgaOne;
    public AppCompatTextView tvAdTitle;
    public UserInfoWidget userInfo;
    public PendantPagerWidget viewDivider;


    /**
     * Slots 18 to 29 are views found by id. The lower slots missing from this map are filled by
     * mapBindings from the binding tags in the layout itself.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.lorsavio.meet.R.id.charm_btn, 18);
        sViewsWithIds.put(com.lorsavio.meet.R.id.iv_hot_ic, 19);
        sViewsWithIds.put(com.lorsavio.meet.R.id.tv_online_count, 20);
        sViewsWithIds.put(com.lorsavio.meet.R.id.auditorium, 21);
        sViewsWithIds.put(com.lorsavio.meet.R.id.float_layout_live_pendant, 22);
        sViewsWithIds.put(com.lorsavio.meet.R.id.banner_reach_live_pendant, 23);
        sViewsWithIds.put(com.lorsavio.meet.R.id.iv_wave, 24);
        sViewsWithIds.put(com.lorsavio.meet.R.id.iv_on_caller, 25);
        sViewsWithIds.put(com.lorsavio.meet.R.id.iv_free, 26);
        sViewsWithIds.put(com.lorsavio.meet.R.id.iv_caller, 27);
        sViewsWithIds.put(com.lorsavio.meet.R.id.svga_call, 28);
        sViewsWithIds.put(com.lorsavio.meet.R.id.iv_receiver, 29);
    }
    // listeners
    public final Callback mCallback4;
    public final Callback mCallback2;
    public final Callback mCallback6;
    public final Callback mCallback3;
    public final Callback mCallback1;
    public final Callback mCallback5;

    public LiveAudienceBinding(DataBindingComponent bindingComponent, @NonNull View[] views) {
        // The whole views array goes to mapBindings, so slots can be filled from any of the roots.
        // 30 slots are requested because the highest slot used is 29.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 30, null, sViewsWithIds));
    }

    // Takes the views mapped once from the layout and hands them to the base binding.
    private LiveAudienceBinding(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], (AuditoriumWidget) bindings[21], (Banner) bindings[23],
                (ImageView) bindings[17], (AppCompatTextView) bindings[18], (FloatingMagnetView) bindings[22],
                (LinearLayout) bindings[16], (LinearLayout) bindings[3], (ConstraintLayout) bindings[13],
                (InputToolBarWidget) bindings[1], (RoundedImageView) bindings[27], (ImageView) bindings[6],
                (ImageView) bindings[26], (RoundedImageView) bindings[25], (ImageView) bindings[14],
                (SVGAImageView) bindings[15], (RoundedImageView) bindings[29], (SVGAImageView) bindings[24],
                (HomeDiamondsPromotionView) bindings[10], (PendantPagerWidget) bindings[12],
                (PendantPagerWidget) bindings[8], (AppCompatTextView) bindings[2], (PromotionView) bindings[11],
                (LinearLayout) bindings[5], (SVGAImageView) bindings[28], (TreasureChestView) bindings[9],
                (TextView) bindings[20], (UserInfoWidget) bindings[4], (View) bindings[0]);
        // Each cast reads the same slot that was handed to super, so both names point at one view;
        // for example, slot 13 goes up as a ConstraintLayout and stays here as clRoot. llTwo, slot
        // 7, is the one kept here that super does not receive.
        this.clRoot = (View) bindings[13];
        this.inputToolBar = (InputToolBarWidget) bindings[1];
        this.ivRoomCover = (ImageView) bindings[17];
        this.ivThree = (ImageView) bindings[14];
        this.llOne = (LinearLayout) bindings[3];
        this.llThree = (LinearLayout) bindings[5];
        this.llTwo = (FrameLayout) bindings[7];
        this.svgaOne = (SVGAImageView) bindings[15];
        this.tvAdTitle = (AppCompatTextView) bindings[2];
        this.userInfo = (UserInfoWidget) bindings[4];
        this.viewDivider = (PendantPagerWidget) bindings[8];
        // mapBindings has already read these views' layout tags, so they are cleared now that the
        // views are in their fields.
        this.ivRoomCover.setTag(null);
        this.llOne.setTag(null);
        this.llTwo.setTag(null);
        this.clRoot.setTag(null);
        this.inputToolBar.setTag(null);
        this.ivOne.setTag(null);
        this.ivThree.setTag(null);
        this.svgaOne.setTag(null);
        this.promotionDiamonds.setTag(null);
        ((FrameLayout) bindings[7]).setTag(null);
        this.pendantOne.setTag(null);
        this.pendantTwo.setTag(null);
        this.tvAdTitle.setTag(null);
        this.promotionView.setTag(null);
        this.llThree.setTag(null);
        this.treasureChest.setTag(null);
        this.userInfo.setTag(null);
        this.viewDivider.setTag(null);
        // With several roots, setRootTag marks each of them with this binding. It plays the part
        // that R.id.dataBinding plays for single-root bindings.
        setRootTag(views);
        // listeners
        mCallback4 = new Callback(this, 4);
        // The number given to each Callback is the sourceId that handleCallback later receives.
        // executeBindings decides which view gets which one; for example, mCallback6 goes on
        // ivRoomCover and mCallback1 on tvAdTitle.
        mCallback2 = new Callback(this, 2);
        mCallback6 = new Callback(this, 6);
        mCallback3 = new Callback(this, 3);
        mCallback1 = new Callback(this, 1);
        mCallback5 = new Callback(this, 5);
        // Called after all six callbacks are assigned, so the pass it schedules attaches real
        // listeners rather than nulls.
        invalidateAll();
    }
    /**
     * Bit 0x1 means setPresenter ran, and bit 0x2 means invalidateAll ran. The -1 is overwritten
     * by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 with 0x2. executeBindings tests only 0x2, so a full
                // pass still reattaches every listener.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setPresenter(LiveChatPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // The rebind requested below finds no 0x2 bit unless invalidateAll is also pending, so
            // this alone attaches no listeners. That is enough, because clicks read mPresenter
            // when they happen.
            dirtyFlags |= 0x1L;
        }
        // Tells anyone observing this binding that property 16 changed.
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setPresenter arriving from another
            // thread during binding then sets a fresh bit and triggers another pass instead of
            // being lost.
            dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
        }

            // Example: right after construction the flags are 0x2, so this block runs. After only
            // setPresenter they are 0x1, and 0x1 & 0x2 is 0, so the block is skipped.
            if ((dirtyFlags &  0x2L) != 0) {

                    app.image.ImageLoaderKt.setDebouncedClickListener(this.ivRoomCover, mCallback6);
                    app.image.ImageLoaderKt.setDebouncedClickListener(this.clRoot, mCallback3);
                    app.image.ImageLoaderKt.setDebouncedClickListener(this.ivOne, mCallback2);
                    app.image.ImageLoaderKt.setDebouncedClickListener(this.ivThree, mCallback4);
                    app.image.ImageLoaderKt.setDebouncedClickListener(this.svgaOne, mCallback5);
                    app.image.ImageLoaderKt.setDebouncedClickListener(this.tvAdTitle, mCallback1);
            }
    }

    // callback impl
    @Override
    public final void handleCallback(int sourceId) {
        // Any sourceId other than 1 to 6 matches no case and does nothing.
        switch(sourceId) {
            case 4: {
                // presenter
                LiveChatPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // Clicks on ivThree (4) and ivRoomCover (6) make the same showFloat(true,
                    // true) call. The presenter serves only as a guard here.
                    WelroRoController.INSTANCE.showFloat(true, true);
                }
                break;
            }
            case 2: {
                // presenter
                LiveChatPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // presenter.listener
                    LiveRoomCallbacks presenterListener = presenter.listener;

                    // presenter.listener != null
                    boolean presenterListenerJavaLangObjectNull = false;

                    presenterListenerJavaLangObjectNull = (presenterListener) != (null);
                    if (presenterListenerJavaLangObjectNull) {

                        // Reached from an ivOne click only when both the presenter and its
                        // listener are non-null. If either is null, the click does nothing.
                        presenterListener.showPriceWidget();
                    }
                }
                break;
            }
            case 6: {
                // presenter
                LiveChatPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    WelroRoController.INSTANCE.showFloat(true, true);
                }
                break;
            }
            case 3: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                LiveChatPresenter presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // openVideoCall is static; a non-null presenter is still required before it is
                    // called.
                    LiveChatPresenter.openVideoCall();
                }
                break;
            }
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                LiveChatPresenter presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // Reached from a tvAdTitle click.
                    presenter.notifyListenerReady();
                }
                break;
            }
            case 5: {
                // presenter
                LiveChatPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // Reached from an svgaOne click. hide is called on the class, so the presenter
                    // is checked but not otherwise used.
                    WelroRoController.hide();
                }
                break;
            }
        }
    }
}
