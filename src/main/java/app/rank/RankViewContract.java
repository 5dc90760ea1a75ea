/*
 * A one-method contract through which the rank view is given its presenter, typed as BaseView.
 */
package app.rank;

import app.base.BaseView;

/**
 * The rank screen's view as its presenter sees it.
 */
public interface RankViewContract {
    void setPresenter(BaseView presenter);
}
