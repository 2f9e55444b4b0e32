package app.view;

import app.mvp.BaseView;

/**
 * 简单的UI
 *
 */
public interface SimpleBaseView extends BaseView {
}
