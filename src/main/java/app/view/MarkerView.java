package app.view;

import app.mvp.BaseView;

/**
 * 标记的UI
 *
 */
public interface MarkerView extends BaseView {
}
