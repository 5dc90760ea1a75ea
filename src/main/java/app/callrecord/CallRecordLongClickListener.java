/*
 * Long-press handler bound to one adapter position that passes the view, the position, the record
 * at that position and the adapter's last stored touch coordinates to the item listener.
 */
package app.callrecord;

import android.view.View;

import com.pelrito.meet.biz.entity.CallRecordInfo;

public final class CallRecordLongClickListener implements View.OnLongClickListener {
    public final CallRecordAdapter adapter;
    public final int position;

    public CallRecordLongClickListener(CallRecordAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View it) {
        CallRecordAdapter.CallRecordListener listener = this.adapter.getItemListener();
        if (listener != null) {
            listener.onRecordLongPress(it, this.position,
                    (CallRecordInfo) this.adapter.records.get(this.position),
                    this.adapter.touchX,
                    this.adapter.touchY);
        }
        // Returning true consumes the long press even when no listener is set, so no ordinary
        // click follows it.
        return true;
    }
}
