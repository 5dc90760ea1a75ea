/*
 * Inflates one state layout and overlays it on a base view inside a parent ViewGroup. attachTo
 * returns the existing child if the parent already has one with the target id and brings it to the
 * front. Otherwise it gives the inflated view that id, hides the base view, puts the base view
 * full-size in the parent and adds the state view on top.
 */
package app.ui.tips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class StateTag {
    public final View view;
    public final boolean hidesBase;
    public final FrameLayout.LayoutParams params;

    public View currentView;

    public StateTag(Context context, int layoutResId) {
        final FrameLayout inflateParent = new FrameLayout(context);
        // Inflating against a detached FrameLayout lets the layout root's attributes become
        // FrameLayout params without attaching the view.
        this.view = LayoutInflater.from(context).inflate(layoutResId, inflateParent, false);
        this.hidesBase = true;
        // The view carries this object as its tag, so the tag can be recovered from the view.
        view.setTag(this);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Falls back to match-parent params when the inflated params are not FrameLayout ones.
        params =
            (lp instanceof FrameLayout.LayoutParams)
                ? (FrameLayout.LayoutParams) lp
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public final View attachTo(int targetId, View baseView, ViewGroup parent) {
        View existing = null;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Only direct children are searched, and the first match wins.
            if (child.getId() == targetId) {
                existing = child;
                break;
            }
        }
        if (existing != null) {
            existing.bringToFront();
            return existing;
        }

        // Apply the target id to the view
        view.setId(targetId);

        final FrameLayout.LayoutParams baseParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

        // Hide baseView if requested
        if (hidesBase) {
            // INVISIBLE, unlike GONE, keeps the base view's size in the layout.
            baseView.setVisibility(View.INVISIBLE);
        }

        // Make sure the base view sits in the parent with full-size params
        if (parent.indexOfChild(baseView) == -1) {
            parent.addView(baseView, baseParams);
        } else {
            baseView.setLayoutParams(baseParams);
        }

        // Added after the base view, so the state view draws on top of it.
        parent.addView(view, params);
        return view;
    }
}
