/*
 * Vertical LinearLayoutManager whose layout pass swallows exceptions thrown during child layout
 * instead of letting them propagate. IndexOutOfBoundsException is dropped silently, and any other
 * Exception is printed and then dropped.
 */
package com.pelrito.meet.biz.live.chatpad;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal top-to-bottom
        // order.
        super(context, 1, false);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Nothing is rethrown, so a failed pass returns with whatever children the super call had
        // laid out before it threw.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // Only non-index exceptions reach the stack trace; Errors are not caught at all.
            if (!(e instanceof IndexOutOfBoundsException)) {
                e.printStackTrace();
            }
        }
    }
}
