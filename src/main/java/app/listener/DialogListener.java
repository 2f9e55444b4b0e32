/*
 * Callbacks for a dialog's confirm and cancel actions.
 */
package app.listener;

public interface DialogListener {
    void onConfirm();

    void onCancel();
}
