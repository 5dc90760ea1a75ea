/*
 * Wraps a FrameLayout and its margin layout params so that width, height and top margin can be
 * changed one at a time. Each setter edits the one shared params object and reapplies it with
 * setLayoutParams, which is what makes the view lay out again.
 */
package app.magical;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class LayoutParamsHolder {
    public final ViewGroup.MarginLayoutParams params;
    public final View view;

    /**
     * Float sizes are rounded to the nearest pixel, so 10.5 becomes 11 and 10.4 becomes 10.
     */
    public final void setHeight(float f) {
        this.params.height = Math.round(f);
        this.view.setLayoutParams(this.params);
    }

    public final void setTopMargin(int i) {
        ViewGroup.MarginLayoutParams marginLayoutParams = this.params;
        marginLayoutParams.topMargin = i;
        this.view.setLayoutParams(marginLayoutParams);
    }

    public final void setWidth(float f) {
        this.params.width = Math.round(f);
        this.view.setLayoutParams(this.params);
    }

    public LayoutParamsHolder(FrameLayout frameLayout) {
        this.view = frameLayout;
        // The view's params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        this.params = marginLayoutParams;
        if (marginLayoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) marginLayoutParams).gravity = 8388611;
        }
    }
}
