/*
 * Holds the Banner view of an inflated layout for data binding; the zero passed to the base
 * constructor means no observable fields are watched.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class BannerBinding5 extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  @NonNull
  public final Banner banner;

  public BannerBinding5(Object _bindingComponent, View _root,
      Banner banner) {
    super(_bindingComponent, _root, 0);
    this.banner = banner;
  }
}
