/*
 * Contract for a view able to show the delete confirmation.
 */
package app.account2;

import app.base.BaseView;

public interface DeleteAccountView extends BaseView {

    void showDeleteConfirm();

}
