package guardian;

import mvp.BaseView;

/**
 * Implemented by views that redraw when guardian data changes.
 */
public interface GuardianRefreshListener extends BaseView {
    void onDataChanged();
}
