/*
 * Abstract binding for R.layout.metulive_gift_barrage that exposes the layout's views and a
 * ComboEvent variable. Two views are looked up by id on the root when the binding is built, and
 * the rest arrive as constructor arguments. setComboEvent is left to the concrete class that
 * DataBindingUtil.inflate returns, which the mapper chooses from the layout's root tag.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.live.popup.combo.ComboEvent;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;
import com.pelrito.meet.widget.StrokeTextView;

public abstract class ComboBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView barrageCmd;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.view.View bg;

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MutilAvaterWidget avaterWidget;

  @NonNull
  public final StrokeTextView strokeText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView valueText;

  /**
   * Field for the bound ComboEvent; nothing in this class writes it, so it stays null until
   * something outside does.
   */
  public ComboEvent mComboEvent;

  public ComboBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView iconView, MutilAvaterWidget avaterWidget,
      StrokeTextView strokeText, TextView labelText, TextView countText, TextView valueText) {
    // 0 observable fields, so no observable is tracked by local field id for this binding.
    super(_bindingComponent, _root, 0);
        // These two come from findViewById on _root, so they depend on the layout having views
        // with these ids, unlike the fields passed in as arguments.
        this.barrageCmd = _root.findViewById(com.lorsavio.meet.R.id.barrage_cmd);
        this.bg = _root.findViewById(com.lorsavio.meet.R.id.bg);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.avaterWidget = avaterWidget;
    this.strokeText = strokeText;
    this.labelText = labelText;
    this.countText = countText;
    this.valueText = valueText;
  }

  public abstract void setComboEvent(ComboEvent comboEvent);

    /** Inflates R.layout.metulive_gift_barrage, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static ComboBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Only the three-argument form exists here, so callers always pass a parent (or null) and
        // the attach flag.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_gift_barrage, parent, attachToParent);
    }
}
