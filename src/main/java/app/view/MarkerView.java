package app.view;

import app.mvp.View2;

/**
 * 标记的UI
 *
 */
public interface MarkerView extends View2 {
}
