/*
 * Callbacks for an XM bean screen: info, play URL, title, messages and play stop.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.XMBean;

public interface XMView extends View2 {
        void showXmInfo(XMBean xmBean);
        void showPlayUrl(String userName);
        void showTitle(String bookTitle);
        void showMessage(String msg);
        void onPlayStop();

        /**
         * A successful bean is simply shown.
         */
        default void onXMBeanSuccess(XMBean xmBean) {
                showXmInfo(xmBean);
        }

        /**
         * An empty result is treated as play having stopped.
         */
        default void onXMBeanEmpty() {
                onPlayStop();
        }

        /**
         * A failure closes the view via the inherited finishView.
         */
        default void onXMBeanFailure() {
                finishView();
        }
}
