/*
 * Binds a live-room layout that has several top-level views: the constructor maps 28 slots across
 * them, passes most to the base class and keeps public aliases for nine. Six Callback objects
 * carry fixed ids back into handleCallback, and executeBindings attaches them to six views through
 * the debounced click helper. When a click arrives, handleCallback reads the presenter stored by
 * setPresenter and forwards the id to the presenter, its listener or the call controller. The
 * dirty flags are shared by these methods under the object's lock.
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

import app.call.state.WelroRoController;
import app.click.Callback;
import app.image.ImageLoaderKt;
import app.live.LiveRoomCallbacks;
import app.liveroom.LiveChatPresenter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.game.views.InputGameToolBarWidget;
import com.pelrito.meet.biz.live.widget.AuditoriumWidget;
import com.pelrito.meet.biz.live.widget.PendantPagerWidget;
import com.pelrito.meet.biz.live.widget.PromotionView;
import com.pelrito.meet.biz.live.widget.UserInfoWidget;
import com.pelrito.meet.biz.live.widget.liveroomfloatview.FloatingMagnetView;
import com.youth.banner.Banner;

/**
 * Implementing CallbackListener lets every Callback built in the constructor call handleCallback
 * with its id.
 */
public final class LiveRoomBinding3 extends LiveRoomBinding2 implements Callback.CallbackListener{
    // Views and variables this binding names but its base class holds under other names.
    public ImageView bottomMenuIcon;
    public LinearLayout headerPanel;
    public InputGameToolBarWidget inputToolBar;
    public ImageView ivGiftAnim;
    public AppCompatTextView leftPendant;
    public UserInfoWidget rightPendant;
    public LinearLayout topContentPromotion;
    /**
     * Slot 7; the only alias whose slot is not also passed to the base constructor.
     */
    public FrameLayout userInfo;
    public PendantPagerWidget view;


  /**
   * Slots 16 to 27 are looked up by id; slots 0 to 15 are not in this map.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static {
    viewIndexMap.put(com.lorsavio.meet.R.id.charm_btn, 16);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_hot_ic, 17);
    viewIndexMap.put(com.lorsavio.meet.R.id.tv_online_count, 18);
    viewIndexMap.put(com.lorsavio.meet.R.id.auditorium, 19);
    viewIndexMap.put(com.lorsavio.meet.R.id.float_layout_live_pendant, 20);
    viewIndexMap.put(com.lorsavio.meet.R.id.banner_reach_live_pendant, 21);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_wave, 22);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_on_caller, 23);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_free, 24);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_caller, 25);
    viewIndexMap.put(com.lorsavio.meet.R.id.svga_call, 26);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_receiver, 27);
  }

  public long dirtyFlags = -1L;

  public LiveRoomBinding3(DataBindingComponent bindingComponent, @NonNull final View[] views) {
    // views[0] becomes the binding root; 28 is the slot count, covering indices 0 to 27.
    this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 28, null, viewIndexMap));
  }

  private LiveRoomBinding3(DataBindingComponent bindingComponent, final View[] views, Object[] bindings) {
    super(bindingComponent, views[0], (AuditoriumWidget) bindings[19], (Banner) bindings[21],
      (ImageView) bindings[15], (AppCompatTextView) bindings[16], (FloatingMagnetView) bindings[20],
      (LinearLayout) bindings[14], (LinearLayout) bindings[3], (ConstraintLayout) bindings[11],
      (InputGameToolBarWidget) bindings[1], (RoundedImageView) bindings[25], (ImageView) bindings[6],
      (ImageView) bindings[24], (RoundedImageView) bindings[23], (ImageView) bindings[12],
      (SVGAImageView) bindings[13], (RoundedImageView) bindings[27], (SVGAImageView) bindings[22],
      (PendantPagerWidget) bindings[10], (PendantPagerWidget) bindings[8], (AppCompatTextView) bindings[2],
      (PromotionView) bindings[9], (LinearLayout) bindings[5], (SVGAImageView) bindings[26],
      (TextView) bindings[18], (UserInfoWidget) bindings[4], (View) bindings[0]);
        // Reads the same slots the base constructor received, so each alias and the matching
        // base-class field refer to the same view object.
        this.bottomMenuIcon = (ImageView) bindings[6];
        this.headerPanel = (LinearLayout) bindings[3];
        this.inputToolBar = (InputGameToolBarWidget) bindings[1];
        this.ivGiftAnim = (ImageView) bindings[13];
        this.leftPendant = (AppCompatTextView) bindings[2];
        this.rightPendant = (UserInfoWidget) bindings[4];
        this.topContentPromotion = (LinearLayout) bindings[5];
        this.userInfo = (FrameLayout) bindings[7];
        this.view = (PendantPagerWidget) bindings[8];
    ImageView ivHotIc = (ImageView) bindings[17];
    this.closeIcon.setTag(null);
    this.footerPanel.setTag(null);
    this.headerPanel.setTag(null);
    this.contentLayout.setTag(null);
    this.inputToolBar.setTag(null);
    this.giftIcon.setTag(null);
    this.micIcon.setTag(null);
    this.ivGiftAnim.setTag(null);
    ((FrameLayout) bindings[7]).setTag(null);
    this.leftPendant.setTag(null);
    this.rightPendant.setTag(null);
    this.bottomMenuIcon.setTag(null);
    this.topContentPromotion.setTag(null);
    this.toolBar.setTag(null);
    this.userInfo.setTag(null);
    this.view.setTag(null);
    // Tags each top-level view with this binding so a lookup from any of them finds it.
    setRootTag(views);
    // The id given to each Callback is the clickType handleCallback switches on, and matches the
    // digit in the field name.
    clickCallback1 = new Callback(this, 1);
    clickCallback3 = new Callback(this, 3);
    clickCallback4 = new Callback(this, 4);
    clickCallback2 = new Callback(this, 2);
    clickCallback6 = new Callback(this, 6);
    clickCallback5 = new Callback(this, 5);
    // Comes after the callbacks exist, since the rebind it requests attaches them to views.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only invalidateAll sets bit 2, so setPresenter's bit 1 does not re-run this branch; the
    // callbacks need no rebinding because they read the presenter at click time.
    if ((dirtyFlags & 0x2) != 0) {
      // Resulting ids: bottomMenuIcon 1, giftIcon 2, contentLayout 3, micIcon 4, ivGiftAnim 5,
      // closeIcon 6.
      ImageLoaderKt.setDebouncedClickListener(this.closeIcon, this.clickCallback6);
      ImageLoaderKt.setDebouncedClickListener(this.contentLayout, this.clickCallback3);
      ImageLoaderKt.setDebouncedClickListener(this.giftIcon, this.clickCallback2);
      ImageLoaderKt.setDebouncedClickListener(this.micIcon, this.clickCallback4);
      ImageLoaderKt.setDebouncedClickListener(this.ivGiftAnim, this.clickCallback5);
      ImageLoaderKt.setDebouncedClickListener(this.bottomMenuIcon, this.clickCallback1);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int localFieldIndex) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // No layout variable is accepted here; the presenter arrives only through setPresenter.
    return false;
  }

  @Override
  public final void setPresenter(final LiveChatPresenter presenter) {
    // handleCallback reads this field on each click, so a new presenter takes effect for the next
    // click without reattaching listeners.
    this.presenter = presenter;
    synchronized(this) {
      this.dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(16);
    requestRebind();
  }
  /**
   * Final, created once in the constructor; each holds this binding as listener and the id in its
   * name.
   */
  public final Callback clickCallback1;
  public final Callback clickCallback3;
  public final Callback clickCallback4;
  public final Callback clickCallback2;
  public final Callback clickCallback6;
  public final Callback clickCallback5;

  @Override
  public final void handleCallback(int clickType) {
    // Each case copies the presenter into a local and does nothing when it is null, so a click
    // before setPresenter is ignored.
    switch(clickType) {
      case 1: {
        LiveChatPresenter presenter = this.presenter;
        if (presenter != null) {
          presenter.notifyListenerReady();
        }
      }
      break;
      case 2: {
        LiveChatPresenter presenter = this.presenter;
        if (presenter != null) {
          // Case 2 also does nothing when the presenter has no listener.
          LiveRoomCallbacks callbacks = presenter.listener;
          if (callbacks != null) {
            callbacks.showPriceWidget();
          }
        }
      }
      break;
      case 3: {
        LiveChatPresenter presenter = this.presenter;
        if (presenter != null) {
          // getClass() here only touches the presenter, which is already non-null; the call below
          // is static and does not use this instance.
          presenter.getClass();
          LiveChatPresenter.openVideoCall();
        }
      }
      break;
      case 4: {
        LiveChatPresenter presenter = this.presenter;
        if (presenter != null) {
          presenter.getClass();
          // Cases 4 and 6 make the same call, so those two views act alike.
          WelroRoController.INSTANCE.showFloat(true, true);
        }
      }
      break;
      case 5: {
        LiveChatPresenter presenter = this.presenter;
        if (presenter != null) {
          presenter.getClass();
          WelroRoController.hide();
        }
      }
      break;
      case 6: {
        LiveChatPresenter presenter = this.presenter;
        if (presenter != null) {
          presenter.getClass();
          WelroRoController.INSTANCE.showFloat(true, true);
        }
      }
      break;
      // Ids outside 1 to 6 are ignored.
      default:
        break;
    }
  }
}
