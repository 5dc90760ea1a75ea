/*
 * Declares three pay dialog callbacks: retry, cancel and confirm.
 */
package app.pay.contract;

public interface PayDialogListener {
    void onRetry();

    void onCancel();

    void onConfirm();
}
