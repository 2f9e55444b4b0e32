package app.view;

import app.mvp.View2;

/**
 * 平纯的UI
 *
 */
public interface PlainView extends View2 {
}
