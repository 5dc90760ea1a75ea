/*
 * Redraws an auditor list adapter when a decorator list request finishes. Each outcome logs a
 * debug line and calls notifyDataSetChanged. Only success first sets the adapter's highlightSelf,
 * so the redraw already sees the flag.
 */
package app.decorator3;

import app.common.LogBuffer;

import com.pelrito.meet.biz.live.DecoratorItem;

import decorator.UserDecoratorManager.DecoratorListListener;

import java.util.ArrayList;

public final class DecoratorCallback implements DecoratorListListener {
    public final AnchorAuditorListPopupDialog.AuditorListAdapter adapter;

    public DecoratorCallback(AnchorAuditorListPopupDialog.AuditorListAdapter auditorListAdapter) {
        this.adapter = auditorListAdapter;
    }

    @Override
    public void onError() {
        LogBuffer.InstanceHolder.instance.logDebug("AnchorAuditorListPopupDialog", "getUserDecoratorByList onError");
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(ArrayList<DecoratorItem> arrayList) {
        LogBuffer.InstanceHolder.instance.logDebug("AnchorAuditorListPopupDialog", "getUserDecoratorByList onSuccess");
        this.adapter.highlightSelf = true;
        this.adapter.notifyDataSetChanged();
    }
}
