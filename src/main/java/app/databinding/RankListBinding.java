/*
 * Binds a ranking layout with three highlighted top entries and a list: the constructor maps 31
 * slots, passes follow buttons, avatars, names, values, rows, the list and one more layout to the
 * base class, and keeps the rest as locals. Its only binding work puts two localized strings,
 * looked up by key, into nameText and idText; this runs on the first pass after every
 * invalidateAll. Variables are accepted and ignored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import strings.StringResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.components.RecyclerViewWithEmptyView;
import com.pelrito.meet.biz.live.widget.FollowButton2;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;

public final class RankListBinding extends FollowListBinding {

  /**
   * Slots 3 to 30 are looked up by id; slot 0, the root, and slots 1 and 2, the two text views
   * passed before the avatars, are not in this map.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static {
    viewIndexMap.put(com.lorsavio.meet.R.id.rl_rank_no1, 3);
    viewIndexMap.put(com.lorsavio.meet.R.id.fl_avater_01, 4);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_no1_avatar, 5);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_no1_wing, 6);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_no1_bg, 7);
    viewIndexMap.put(com.lorsavio.meet.R.id.tv_rank_no1_name, 8);
    viewIndexMap.put(com.lorsavio.meet.R.id.tv_rank_no1_value, 9);
    viewIndexMap.put(com.lorsavio.meet.R.id.btn_rank_no1_follow, 10);
    viewIndexMap.put(com.lorsavio.meet.R.id.rl_rank_no2, 11);
    viewIndexMap.put(com.lorsavio.meet.R.id.fl_avater_02, 12);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_no2_avatar, 13);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_no2_wing, 14);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_no2_bg, 15);
    viewIndexMap.put(com.lorsavio.meet.R.id.tv_rank_no2_name, 16);
    viewIndexMap.put(com.lorsavio.meet.R.id.tv_rank_no2_value, 17);
    viewIndexMap.put(com.lorsavio.meet.R.id.btn_rank_no2_follow, 18);
    viewIndexMap.put(com.lorsavio.meet.R.id.rl_rank_no3, 19);
    viewIndexMap.put(com.lorsavio.meet.R.id.fl_avater_03, 20);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_no3_avatar, 21);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_no3_wing, 22);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_no3_bg, 23);
    viewIndexMap.put(com.lorsavio.meet.R.id.tv_rank_no3_name, 24);
    viewIndexMap.put(com.lorsavio.meet.R.id.tv_rank_no3_value, 25);
    viewIndexMap.put(com.lorsavio.meet.R.id.btn_rank_no3_follow, 26);
    viewIndexMap.put(com.lorsavio.meet.R.id.rank_list, 27);
    viewIndexMap.put(com.lorsavio.meet.R.id.empty_view, 28);
    // This key comes from another library's R class; mapBindings compares only the int id, and a
    // key equal to one already put would replace that entry.
    viewIndexMap.put(io.rong.imkit.R.id.loading, 29);
    viewIndexMap.put(com.lorsavio.meet.R.id.iv_loading, 30);
  }

  /**
   * Starts with every bit set; invalidateAll in the constructor replaces it with 1.
   */
  public long dirtyFlags = -1L;

  public RankListBinding(@NonNull final View root, DataBindingComponent bindingComponent) {
    // 31 slots cover indices 0 to 30.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root,31,null,viewIndexMap));
  }

  private RankListBinding(DataBindingComponent bindingComponent, final View root, Object[] bindings) {
    // Slot 29, found by the loading id, goes to the base class as a ConstraintLayout, while slot
    // 28, found by the empty-view id, is kept below only as a local.
    super(bindingComponent,root,
      (FollowButton2) bindings[10],
      (FollowButton2) bindings[18],
      (FollowButton2) bindings[26],
      (TextView) bindings[2],
      (TextView) bindings[1],
      (MutilAvaterWidget) bindings[5],
      (MutilAvaterWidget) bindings[13],
      (MutilAvaterWidget) bindings[21],
      (ConstraintLayout) bindings[29],
      (RecyclerViewWithEmptyView) bindings[27],
      (RelativeLayout) bindings[3],
      (RelativeLayout) bindings[11],
      (RelativeLayout) bindings[19],
      (TextView) bindings[8],
      (TextView) bindings[9],
      (TextView) bindings[16],
      (TextView) bindings[17],
      (TextView) bindings[24],
      (TextView) bindings[25]);
    // The casts below check each view's type, but nothing keeps the references after the
    // constructor returns.
    ConstraintLayout emptyView = (ConstraintLayout) bindings[28];
    FrameLayout mboundView7 = (FrameLayout) bindings[4];
    FrameLayout mboundView12 = (FrameLayout) bindings[12];
    FrameLayout mboundView20 = (FrameLayout) bindings[20];
    SVGAImageView ivLoading = (SVGAImageView) bindings[30];
    ImageView ivNo1Bg = (ImageView) bindings[7];
    ImageView ivNo1Wing = (ImageView) bindings[6];
    ImageView ivNo2Bg = (ImageView) bindings[15];
    ImageView ivNo2Wing = (ImageView) bindings[14];
    ImageView ivNo3Bg = (ImageView) bindings[23];
    ImageView ivNo3Wing = (ImageView) bindings[22];
    this.nameText.setTag(null);
    this.idText.setTag(null);
    ConstraintLayout mboundView01 = (ConstraintLayout) bindings[0];
    mboundView01.setTag(null);
    // Lets DataBindingUtil.getBinding return this object for the root view.
    root.setTag(com.lorsavio.meet.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Bit 1 is the only flag and only invalidateAll sets it, so the strings are reapplied on each
    // pass that follows a full invalidation and on no other.
    if ((dirtyFlags & 1) != 0) {
      TextViewBindingAdapter.setText(this.nameText, StringResources.getString("ok"));
      TextViewBindingAdapter.setText(this.idText, StringResources.getString("leaderboard_subtitle_empty"));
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
      this.dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int localFieldIndex) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Returns true for any id without storing the value, so every variable reports as handled.
    return true;
  }
}
