/*
 * Lets a user view show or dismiss a version update prompt.
 */
package app.view;

import com.pelritec.readbook.bean.VersionUpdateBean;

public interface AppUpdateView extends UserView {
        void showVersionUpdate(VersionUpdateBean updateBean);
        void dismissUpdate();
}
