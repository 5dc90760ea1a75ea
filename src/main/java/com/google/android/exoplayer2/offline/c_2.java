/*
 * Runnable that dispatches on a to one of four posted actions, with b and c as that action's
 * arguments: notifying a DownloadHelper callback, showing fetched recommendations in a dialog,
 * marking a video upload as in progress, or loading strings. Argument order differs by case, so
 * the constructor's caller must match a with the types that run casts b and c to.
 */
package com.google.android.exoplayer2.offline;

import app.analytics.EventType;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadCallback;
import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadView;
import com.pelrito.meet.utils.logger.LogServer;
import com.pelrito.meet.utils.logger.TryAnotehrEventLog;

import app.evaluation.AvatarSearchCallback;
import app.evaluation.RecommendAdapter;
import app.evaluation.TryAnotherDialog;
import app.evaluation.TryAnotherDialogListener;
import app.evaluation.TryAnotherPresenter;

import java.util.List;

import app.strings.StringsLoader;

import app.support.StringFormat;

public final class c_2 implements Runnable {
    public final Object b;
    public final Object c;
    /**
     * Values other than 0, 1 and 2 all fall to the string-loading default branch.
     */
    public final int a;

    public c_2(int type, Object first, Object second) {
        this.a = type;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        switch (this.a) {
            // Here c is the callback and b the helper, the reverse of the other cases.
            case 0:
                ((DownloadHelper.Callback) this.c).onPrepared((DownloadHelper) this.b);
                return;
            case 1:
                AvatarSearchCallback callback = (AvatarSearchCallback) this.b;
                List recommends = (List) this.c;
                TryAnotherPresenter tryAnotherPresenter = callback.presenter;
                // Logs the success event with the recommendation count before the dialog is
                // updated.
                LogServer.instance.logByType(EventType.TryAnotherCallEvent,
                        new TryAnotehrEventLog("get_data_success",
                                StringFormat.concat("", recommends.size())));
                TryAnotherDialog tryAnotherDialog = (TryAnotherDialog) tryAnotherPresenter.view;
                // List, adapter and item listener are all set before setupRecyclerView is called
                // on the dialog's recycler view.
                tryAnotherDialog.recommends = recommends;
                tryAnotherDialog.adapter = new RecommendAdapter(recommends);
                tryAnotherDialog.adapter.setListener(new TryAnotherDialogListener(tryAnotherDialog));
                tryAnotherDialog.setupRecyclerView(tryAnotherDialog.recyclerView);
                return;
            case 2:
                VideoUploadCallback uploadCallback = (VideoUploadCallback) this.b;
                // c carries the text shown together with the uploading state.
                uploadCallback.videoView.showState("uploading", (String) this.c);
                VideoUploadView.UploadStatusListener uploadStatusListener = uploadCallback.videoView.getUploadStatusListener();
                return;
            default:
                StringsLoader.loadStrings((StringsLoader) this.b, (ValueCallback) this.c);
                return;
        }
    }
}
