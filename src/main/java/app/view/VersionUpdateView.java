/*
 * Shows or dismisses a version update prompt and reports update errors as messages.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.VersionUpdateBean;

public interface VersionUpdateView extends View2 {
        void showVersionUpdate(VersionUpdateBean updateBean);
        void dismissUpdate();
        void showUpdateError(String message);
}
