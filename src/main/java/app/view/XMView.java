package app.view;

import app.mvp.BaseView;

import com.pelritec.readbook.bean.XMBean;

/**
 * View for XM playback: info, play URL, title, messages and a stop callback.
 */
public interface XMView extends BaseView {
        void showXmInfo(XMBean xmBean);
        /**
         * The parameter is named userName although the method name refers to a play URL.
         */
        void showPlayUrl(String userName);
        void showTitle(String bookTitle);
        void showMessage(String msg);
        void onPlayStop();
}
