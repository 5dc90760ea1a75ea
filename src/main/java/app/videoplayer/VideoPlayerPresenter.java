package app.videoplayer;

import app.mvp.BaseView;

/**
 * Callbacks from the player view back to its presenter.
 */
public interface VideoPlayerPresenter extends BaseView {

    void onVideoReady();

    void exitPage();

    void showReportDialog();
}
