package app.calling;

import app.base.BaseView;

/**
 * The calling screen's view as its presenter holds it: the view is handed the presenter whose
 * onNext it calls.
 */
public interface ReconnectErrorListener extends BaseView {
    void setPresenter(BaseView presenter);
}
