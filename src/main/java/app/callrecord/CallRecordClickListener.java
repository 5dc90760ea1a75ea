/*
 * Click handler bound to one adapter position that forwards the tap to the adapter's item listener
 * as onRecordOpen; with no listener set the click does nothing.
 */
package app.callrecord;

import android.view.View;

public final class CallRecordClickListener implements View.OnClickListener {
    public final CallRecordAdapter adapter;
    public final int position;

    public CallRecordClickListener(CallRecordAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        CallRecordAdapter.CallRecordListener listener = this.adapter.getItemListener();
        if (listener != null) {
            listener.onRecordOpen(this.position);
        }
    }
}
