/*
 * Shares ReadBookActivity's red packet using the target value from
 * ReaderPresenter.Companion.getShareFriend, which is read on each tap. All the sharing logic lives
 * in shareRedPacket.
 */
package app.ui.listener;

import android.view.View;

import app.presenter.ReaderPresenter;
import com.pelritec.readbook.view.activity.ReadBookActivity;

public final class ReadBookRedPacketShareListener implements View.OnClickListener {
    public final ReadBookActivity activity;

    public ReadBookRedPacketShareListener(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ReadBookActivity.shareRedPacket(activity, ReaderPresenter.Companion.getShareFriend());
    }
}
