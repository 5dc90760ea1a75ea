/*
 * Abstract base for a binding with a FrameLayout, a text view, an image and a ViewPager, held as
 * final fields set once in the constructor. It passes 0 local observable fields to
 * ViewDataBinding, so a subclass such as PagerFragmentBinding only decides which mapped view fills
 * each field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ViewPager pager;

  public PagerFrameBinding(Object bindingComponent, View root,
      FrameLayout frameRoot, androidx.appcompat.widget.AppCompatTextView titleText,
      ImageView iconImage, ViewPager pager) {
    super(bindingComponent, root, 0);
    this.frameRoot = frameRoot;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.pager = pager;
  }

  public static final int bindingTag = 0;
}
