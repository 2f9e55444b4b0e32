/*
 * A single callback that reports a newly selected position.
 */
package app.listener;

public interface SelectionListener {
    void onSelectionChanged(int pos);
}
