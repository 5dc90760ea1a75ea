/*
 * Binds the live-room layout: it maps 25 views, passes them to LiveRoomBinding7, and keeps the
 * close button, leave button and root under its own fields. Both buttons are wired to Callback
 * listeners. invalidateAll sets dirty bit 0x2 and setActivity sets bit 0x1; executeBindings
 * attaches the debounced click listeners only when 0x2 is set. A click reaches handleCallback with
 * the listener's id, which reads the activity given to setActivity, logs a close click and asks
 * the activity to close the room.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.LiveRoomActivity;
import com.pelrito.meet.biz.live.logger.BaseEventData;
import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;

import app.image.ImageLoaderKt;
import app.click.Callback;
import util.ClickUtils;

public final class LiveRoomBinding extends LiveRoomBinding7 implements Callback.CallbackListener {
    public android.widget.ImageView closeButton;
    public android.widget.ImageView leaveButton;

    // Views and variables this binding names but its base class holds under other names.
    public LiveRoomActivity mActivity;
    public android.widget.FrameLayout rootLayout;

  /**
   * Slots 3 to 24 are found by id; slots 0 to 2 (the root, close button and leave button) are not
   * in the map and come from their binding tags.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.stream_layer, 3);
    sViewsWithIds.put(R.id.group_anchor_leave, 4);
    sViewsWithIds.put(R.id.iv_leave_cover, 5);
    sViewsWithIds.put(R.id.tv_anchor_hint, 6);
    sViewsWithIds.put(R.id.after_clean_view_wiget, 7);
    sViewsWithIds.put(R.id.fl_clean_root, 8);
    sViewsWithIds.put(R.id.match_success_layer, 9);
    sViewsWithIds.put(R.id.chat_pad_layer, 10);
    sViewsWithIds.put(R.id.chat_pad, 11);
    sViewsWithIds.put(R.id.fy_svg_layout, 12);
    sViewsWithIds.put(R.id.svgGift, 13);
    sViewsWithIds.put(R.id.vapView, 14);
    sViewsWithIds.put(R.id.enterItemView, 15);
    sViewsWithIds.put(R.id.hostlessItemView, 16);
    sViewsWithIds.put(R.id.widget_layer, 17);
    sViewsWithIds.put(R.id.svga_live_call_gift, 18);
    sViewsWithIds.put(R.id.fl_progress_and_cover, 19);
    sViewsWithIds.put(R.id.iv_cover_bg, 20);
    sViewsWithIds.put(R.id.iv_loading, 21);
    sViewsWithIds.put(R.id.fl_end_root, 22);
    sViewsWithIds.put(R.id.next_cover, 23);
    sViewsWithIds.put(R.id.top_cover, 24);
  }
  // listeners
  public final Callback closeClickListener;
  public final Callback leaveClickListener;

  public LiveRoomBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
  }
  private LiveRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (com.pelrito.meet.biz.live.chatpad.RoomChatPadLayerView) bindings[11]
        , (com.pelrito.meet.biz.live.widget.EnterItemView) bindings[15]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[22]
        , (android.widget.FrameLayout) bindings[19]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[4]
        , (com.pelrito.meet.biz.live.widget.HostlessEnterView) bindings[16]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[9]
        , (com.pelrito.meet.biz.live.widget.CoverBlurView) bindings[23]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[3]
        , (com.opensource.svgaplayer.SVGAImageView) bindings[13]
        , (com.opensource.svgaplayer.SVGAImageView) bindings[18]
        , (com.pelrito.meet.biz.live.widget.CoverBlurView) bindings[24]
        , (android.widget.TextView) bindings[6]
        , (com.pelrito.meet.biz.live.vapplayer.AnimView) bindings[14]
        , (android.widget.FrameLayout) bindings[17]
        );
        // These are the same objects the base class received from slots 1, 2 and 0; they are kept
        // here so listener wiring and tag clearing can use them by these names.
        this.closeButton = (android.widget.ImageView) bindings[1];
        this.leaveButton = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the tags these three views carried for mapBindings.
    this.leaveButton.setTag(null);
    this.closeButton.setTag(null);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    closeClickListener = new Callback(this, 2);
    leaveClickListener = new Callback(this, 1);
    // Leaves mDirtyFlags at 0x2, so the first executeBindings attaches both click listeners.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is the bit executeBindings checks before setting the click listeners; setActivity's
        // 0x1 alone does not re-attach them.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    return false;
  }

  @Override
  public final void setActivity(LiveRoomActivity Activity) {
    // The activity is read at click time in handleCallback, so changing it needs no listener
    // rewiring.
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 1 is the property id given to notifyPropertyChanged for this variable.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Copying and clearing under the lock means flags set while the bind runs carry over to the
    // next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0x2L) != 0) {

            // Runs only after a full invalidate; the listeners are the final fields built in the
            // constructor, so a rerun re-attaches the same objects.
            ImageLoaderKt.setDebouncedClickListener(this.leaveButton, leaveClickListener);
            ImageLoaderKt.setDebouncedClickListener(this.closeButton, closeClickListener);
    }
  }
  // Listeners
  @Override
  public final void handleCallback(int sourceId) {
    // localize variables for thread safety
    LiveRoomActivity activity = mActivity;

    // Both ids fall into the same case; any other id does nothing.
    switch(sourceId) {
      case 1:
      case 2: {
        // both buttons log the close click and close the room
        if (activity != null) {
          // The close click is logged before the fast-click check, so a rapid second tap that is
          // rejected is still reported; with no activity set, nothing is logged and nothing
          // closes.
          LiveLogServer.Companion.report(LiveLogEvent.LiveClickClose, new BaseEventData());
          if (!ClickUtils.isFastClick()) {
            // The argument 0 is passed unchanged to closeRoom.
            activity.closeRoom(0);
          }
        }
        break;
      }
    }
}

  /**
   * All bits are set at first; invalidateAll replaces this with 0x2 in the constructor.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
