package app.view;

import app.mvp.BaseView;

import com.pelritec.readbook.bean.VersionUpdateBean;

/**
 * Version update view: show the update details, dismiss them, or report a failure message.
 */
public interface VersionUpdateView extends BaseView {
        void showVersionUpdate(VersionUpdateBean updateBean);
        void dismissUpdate();
        void showUpdateError(String message);
}
