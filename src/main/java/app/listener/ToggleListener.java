/*
 * Callbacks for a show event and a hide event.
 */
package app.listener;

public interface ToggleListener {
    void onShow();

    void onHide();
}
