/*
 * A single callback that carries a click count.
 */
package app.listener;

public interface ClickCountListener {
    void onCountClick(int count);
}
