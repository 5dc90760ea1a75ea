/*
 * Click listener that only writes a debug line to the log buffer and changes no view state.
 */
package app.gift;

import android.view.View;

import app.common.LogBuffer;

public final class LlBarClickListener implements  View.OnClickListener{
    @Override
    public final void onClick(View v) {
            LogBuffer.Holder.instance.logDebug("GiftPanelPopupDialog2","llBar.setOnClickListener");
    }
}
