/*
 * Marker type for the fast-match presenter; it adds nothing to BaseView.
 */
package app.fastmatch;

import app.base.BaseView;

public interface FastMatchPresenter extends BaseView {


}
