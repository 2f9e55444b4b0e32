package app.view;

import app.mvp.BaseView;

/**
 * 平纯的UI
 *
 */
public interface PlainView extends BaseView {
}
