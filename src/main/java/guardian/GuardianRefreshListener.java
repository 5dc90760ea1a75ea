/*
 * A BaseView that adds a single onDataChanged notification.
 */
package guardian;

import app.base.BaseView;

public interface GuardianRefreshListener extends BaseView {
    void onDataChanged();
}
