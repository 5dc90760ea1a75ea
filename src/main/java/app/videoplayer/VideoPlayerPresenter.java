/*
 * Actions the video page offers: readiness, leaving and reporting.
 */
package app.videoplayer;

import app.base.BaseView;

public interface VideoPlayerPresenter extends BaseView {

    void onVideoReady();

    void exitPage();

    void showReportDialog();
}
