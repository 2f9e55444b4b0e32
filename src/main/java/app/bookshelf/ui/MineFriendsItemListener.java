/*
 * Handles read-start on the mine friends list: only position 0 sends the "mine_friends_click"
 * notice through the presenter, and other positions and read-stop do nothing.
 */
package app.bookshelf.ui;

import app.listener.ReadStateListener;

public final class MineFriendsItemListener implements ReadStateListener {

    public final MineFragment fragment;

    public MineFriendsItemListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReadStart(int position) {
        if (position == 0) {
            try {
                // Presenter errors are ignored without logging.
                MineFragment.getPresenter(fragment).showNotice("mine_friends_click");
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void onReadStop(int position) {
    }
}
