/*
 * Forwards each call-card update value to the presenter's current loader as a page change. The
 * loader is fetched anew on each call, and the update is skipped when none is set.
 */
package app.valneza;

import app.callcard.CallCardManager;

public final class WallProgressListener implements CallCardManager.CallCardListener {
    public final AnchorWallPresenter owner;

    public WallProgressListener(AnchorWallPresenter anchorwallpresenter) {
        this.owner = anchorwallpresenter;
    }

    @Override
    public final void update(int value) {
        WallListener walllistener = this.owner.getLoader();
        if (walllistener != null) {
            walllistener.onPageChanged(value);
        }
    }
}
