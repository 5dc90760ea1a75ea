/*
 * A runnable that shows a CompensationDialog with a text message's body over the current activity.
 * It does nothing when no activity is current.
 */
package app.chat2;

import app.dialog.CompensationDialog;

import com.pelrito.meet.App;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public final class CompensationToastTask implements Runnable {
    public final Message message;

    public CompensationToastTask(Message message) {
        this.message = message;
    }

    @Override
    public final void run() {
        if (App.ActivityStack.getCurrentActivity() != null) {
            (new CompensationDialog(App.ActivityStack.getCurrentActivity(), (((TextMessage)this.message.getContent())).getContent())).show();
        }

    }
}
