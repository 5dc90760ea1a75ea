/*
 * Serves only as a namespace for the marker type Args; no dialog method is declared.
 */
package app.dialog

/** A place that shows dialogs; [Args] are the values a dialog is opened with. */
interface DialogHost {
    interface Args
}
