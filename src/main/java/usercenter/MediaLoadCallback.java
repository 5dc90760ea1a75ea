/*
 * Passed to the video-media request in loadUserInfo. It ignores the value it receives and only
 * tells the view to refresh its media.
 */
package usercenter;

import android.webkit.ValueCallback;

public final class MediaLoadCallback implements ValueCallback {

    public final UserCenterPresenter presenter;

    public MediaLoadCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onReceiveValue(Object o) {
        presenter.view.refreshMedia();
    }
}
