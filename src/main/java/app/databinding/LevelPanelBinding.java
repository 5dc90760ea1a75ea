/*
 * The constructor maps fourteen view slots into the base fields. The only binding work writes
 * three fixed strings, fetched by key from StringResources, into the name, count and hint texts.
 * No variable or observable is tracked, so after construction invalidateAll is the only source of
 * a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.R;

import strings.StringResources;

public final class LevelPanelBinding extends LevelPanelBaseBinding {

    /**
     * Slots 4 to 13 are found by id; slots 0 to 3 are tagged views.
     */
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        // These two ids come from other packages' R classes, yet they must still match ids in this
        // layout to be found.
        VIEW_IDS.put(R.id.title, 4);
        VIEW_IDS.put(io.rong.imkit.R.id.back, 5);
        VIEW_IDS.put(com.lorsavio.meet.R.id.title_tv, 6);
        VIEW_IDS.put(com.lorsavio.meet.R.id.layout_level, 7);
        VIEW_IDS.put(com.lorsavio.meet.R.id.level_grade_bg, 8);
        VIEW_IDS.put(com.lorsavio.meet.R.id.level_grade_tv, 9);
        VIEW_IDS.put(com.lorsavio.meet.R.id.level_grade_pb, 10);
        VIEW_IDS.put(com.lorsavio.meet.R.id.level_grade_hint_tv, 11);
        VIEW_IDS.put(com.lorsavio.meet.R.id.level_grade_recharge_rl, 12);
        VIEW_IDS.put(com.lorsavio.meet.R.id.level_rc, 13);
    }

    public LevelPanelBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        // Fourteen slots: four tagged views plus ten ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, VIEW_IDS));
    }

    private LevelPanelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Ids drive the mapping. For example, level_grade_tv sits in slot 9 and becomes
        // subtitleText, so the base alias levelText points at it, while level_grade_hint_tv in
        // slot 11 becomes titleView.
        super(bindingComponent, view,
                (ConstraintLayout) bindings[7],
                (ImageView) bindings[8],
                (AppCompatTextView) bindings[11],
                (ProgressBar) bindings[10],
                (RelativeLayout) bindings[12],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[9],
                (RecyclerView) bindings[13],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[4],
                (AppCompatTextView) bindings[6]);

        FrameLayout backLayout = (FrameLayout) bindings[5];
        // Clears the mapping tags on the tagged views, including the outer LinearLayout in slot 0.
        nameText.setTag(null);
        countText.setTag(null);
        hintText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);

        // Registers the binding on its root view so it can be looked up later.
        view.setTag(com.lorsavio.meet.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses.
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Nothing is stored; every call returns true.
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Static texts are set once
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only on the pass after invalidateAll, such as the first bind; later passes with
            // no flags leave the texts alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, StringResources.getString("level_up_now"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, StringResources.getString("live_level_rule_desc"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, StringResources.getString("level_rule"));
        }
    }

}
