/*
 * Holds the views of the live room layout for data binding, together with the LiveRoomActivity the
 * layout is bound to. The constructor stores the views it is given, finds the banner by id in the
 * inflated root, and points svgaLiveCallGift and svgGift at the same objects as svgaEffect and
 * svgaGift. Subclasses do the binding and must implement setActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.LiveRoomActivity;
import com.pelrito.meet.biz.live.chatpad.RoomChatPadLayerView;
import com.pelrito.meet.biz.live.vapplayer.AnimView;
import com.pelrito.meet.biz.live.widget.CoverBlurView;
import com.pelrito.meet.biz.live.widget.EnterItemView;
import com.pelrito.meet.biz.live.widget.HostlessEnterView;

public abstract class LiveRoomBinding7 extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.youth.banner.Banner bannerView;

    /** The same view as svgaEffect, under the name its callers use. */
    @androidx.annotation.NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaLiveCallGift;
    /** The same view as svgaGift, under the name its callers use. */
    @androidx.annotation.NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgGift;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RoomChatPadLayerView chatPad;

  @NonNull
  public final EnterItemView enterView;

  @NonNull
  public final FrameLayout flEffect;

  @NonNull
  public final FrameLayout flGift;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final FrameLayout flFrame;

  @NonNull
  public final HostlessEnterView hostlessView;

  @NonNull
  public final ImageView ivBgLeft;

  @NonNull
  public final ImageView ivBgRight;

  @NonNull
  public final FrameLayout flOverlay;

  @NonNull
  public final CoverBlurView blurCover;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final SVGAImageView svgaGift;

  @NonNull
  public final SVGAImageView svgaEffect;

  @NonNull
  public final CoverBlurView blurView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final FrameLayout flRoot;

  /**
   * Nothing in this class assigns it; setting it is left to subclasses through setActivity.
   */
  public LiveRoomActivity activity;

  /**
   * The flRoot field takes the last argument, root, while each other field takes the argument of
   * its own name.
   */
  public LiveRoomBinding7(Object _bindingComponent, View _root,
      FrameLayout flRoot, ImageView ivCover, RoomChatPadLayerView chatPad,
      EnterItemView enterView, FrameLayout flEffect, FrameLayout flGift, FrameLayout flTop,
      ImageView ivBadge, FrameLayout flFrame, HostlessEnterView hostlessView, ImageView ivBgLeft,
      ImageView ivBgRight, FrameLayout flOverlay, CoverBlurView blurCover, FrameLayout flLeft,
      FrameLayout flRight, SVGAImageView svgaGift, SVGAImageView svgaEffect,
      CoverBlurView blurView, TextView tvMessage, AnimView animView, FrameLayout root) {
    // Zero local fields: this class registers nothing to watch.
    super(_bindingComponent, _root, 0);
        // The layout must contain a view with id banner_view; otherwise findViewById returns null
        // and bannerView stays null despite its annotation.
        this.bannerView = _root.findViewById(com.lorsavio.meet.R.id.banner_view);
    this.ivCover = ivCover;
    this.chatPad = chatPad;
    this.enterView = enterView;
    this.flEffect = flEffect;
    this.flGift = flGift;
    this.flTop = flTop;
    this.ivBadge = ivBadge;
    this.flFrame = flFrame;
    this.hostlessView = hostlessView;
    this.ivBgLeft = ivBgLeft;
    this.ivBgRight = ivBgRight;
    this.flOverlay = flOverlay;
    this.blurCover = blurCover;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.svgaGift = svgaGift;
    this.svgaEffect = svgaEffect;
    this.blurView = blurView;
    this.tvMessage = tvMessage;
    this.animView = animView;
    this.flRoot = root;
        // Both aliases read constructor parameters, so their place among the other assignments
        // does not change what they hold.
        this.svgaLiveCallGift = svgaEffect;
        this.svgGift = svgaGift;
  }

  public abstract void setActivity(@Nullable LiveRoomActivity activity);
}
