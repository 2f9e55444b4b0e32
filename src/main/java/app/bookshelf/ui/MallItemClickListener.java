/*
 * On a read-start event for a mall list item, asks the presenter to move that position in the
 * current mall's history; read-stop is ignored.
 */
package app.bookshelf.ui;

import app.listener.ReadStateListener;

public final class MallItemClickListener implements ReadStateListener {

    public final MallJingxuanFragment fragment;

    public MallItemClickListener(MallJingxuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReadStart(int position) {
        try {
            // Any exception here is dropped without logging, unlike TaskItemClickListener, which
            // logs.
            MallJingxuanFragment.getPresenter(fragment).moveHistory(MallJingxuanFragment.getMallId(fragment), position);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onReadStop(int position) {
    }
}
