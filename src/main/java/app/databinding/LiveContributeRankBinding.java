/*
 * Abstract binding base for a contributor rank row. The constructor stores eight views passed in
 * and looks up four more by id under the root, while the bound row data sits in a public field
 * that getRankData reads. setRankData is left to the concrete subclass, and bind returns whatever
 * binding the library has for a given view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pelrito.meet.biz.live.LiveContributeRankData;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;

/**
 * 功能：贡献榜列表项。
 */
public abstract class LiveContributeRankBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivMedalsLabels1;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivRanKNo;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvRanKNo;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.pelrito.meet.biz.live.widget.MutilAvaterWidget ivAvatar;

  public static final int DEFAULT_INDEX = 0;

  /**
   * getRankData returns this field; it stays null until something assigns it.
   */
  public LiveContributeRankData liveContributeRankData;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final MutilAvaterWidget avatarWidget;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final ImageView crownIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  public LiveContributeRankBinding(Object _bindingComponent, View _root,
      FlexboxLayout tagsLayout, MutilAvaterWidget avatarWidget, ImageView rankIcon,
      ImageView crownIcon, ImageView vipIcon, TextView titleText, TextView subtitleText,
      TextView valueText) {
    super(_bindingComponent, _root, 0);
        // findViewById searches the whole tree under _root and yields null for an id that is not
        // present, so these four fields depend on the layout holding each id.
        this.ivMedalsLabels1 = _root.findViewById(com.lorsavio.meet.R.id.iv_medals_labels1);
        this.ivRanKNo = _root.findViewById(com.lorsavio.meet.R.id.iv_rank_no);
        this.tvRanKNo = _root.findViewById(com.lorsavio.meet.R.id.tv_rank_no);
        this.ivAvatar = _root.findViewById(com.lorsavio.meet.R.id.iv_avatar);
    this.tagsLayout = tagsLayout;
    this.avatarWidget = avatarWidget;
    this.rankIcon = rankIcon;
    this.crownIcon = crownIcon;
    this.vipIcon = vipIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  public abstract void setRankData(LiveContributeRankData rankData);

  /** The bound contributor row; Kotlin reads and writes it as the rankData property. */
  public LiveContributeRankData getRankData() {
    return liveContributeRankData;
  }

    public static LiveContributeRankBinding bind(@NonNull android.view.View view) {
        // DataBindingUtil.bind returns the binding already tagged on the view or creates one. The
        // result is cast to this type, so a view from another layout fails with
        // ClassCastException.
        return androidx.databinding.DataBindingUtil.bind(view);
    }
}
