package app.mvp2;

import app.mvp.Presenter;

/**
 * Extends Presenter to show, hide, clear or dismiss a notice, and to mark one read by a String id.
 */
public interface NoticeView extends Presenter {
    void clearNotice();
    void showNotice(String notice);
    void setNoticeVisible(boolean b);
    void dismissNotice();
    void setNoticeRead(String noticeId, boolean read);
}
