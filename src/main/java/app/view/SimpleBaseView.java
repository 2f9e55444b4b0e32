package app.view;

import app.mvp.View2;

/**
 * 简单的UI
 *
 */
public interface SimpleBaseView extends View2 {
}
