/*
 * Records where each press starts in the parent's coordinates, e.g. a row at left 10 touched at x
 * 5 gives touchX 15, for the long-click listener to read.
 */
package app.callrecord;

import android.view.MotionEvent;
import android.view.View;

public final class CallRecordTouchListener implements View.OnTouchListener {
    public final CallRecordAdapter adapter;

    public CallRecordTouchListener(CallRecordAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View it, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            CallRecordAdapter adapter = this.adapter;
            float left = (float)it.getLeft();
            adapter.touchX = left + event.getX();
            adapter.touchY = (float)it.getTop() + event.getY();
        }

        // Returning false leaves the event unconsumed, so click and long-click handling still run.
        return false;
    }
}
