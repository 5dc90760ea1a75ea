/*
 * Callback the calling view uses when its next button is tapped.
 */
package app.calling;

import app.base.BaseView;

public interface CallingViewContract extends BaseView {
    void onNext();
}
