/*
 * A dialog button that opens this app's details page in the system Settings. The page is started
 * for a result under request code 17, so the return arrives in the call activity's
 * onActivityResult with that code.
 */
package app.videochat;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final VideoChatPresenter presenter;

    public OpenSettingsClickListener(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VideoChatActivity activity = presenter.activity;
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package scheme URI with the app's own package name selects this app's details
            // page.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            int REQUEST_CODE_GOTO_SETTING = 17;
            activity.startActivityForResult(intent, REQUEST_CODE_GOTO_SETTING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
