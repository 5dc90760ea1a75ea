/*
 * Callback with two hooks, one for confirming a dialog and one for closing it.
 */
package app.callback;

public interface DialogActionListener {

    void onConfirm();

    void onClose();
}
