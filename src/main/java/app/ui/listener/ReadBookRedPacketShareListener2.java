/*
 * Passes ReaderPresenter.Companion.getShareTimeline to ReadBookActivity.shareRedPacket on each
 * tap. The listener keeps no state beyond its activity reference.
 */
package app.ui.listener;

import android.view.View;

import app.presenter.ReaderPresenter;
import com.pelritec.readbook.view.activity.ReadBookActivity;

public final class ReadBookRedPacketShareListener2 implements View.OnClickListener {
    public final ReadBookActivity activity;

    public ReadBookRedPacketShareListener2(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ReadBookActivity.shareRedPacket(activity, ReaderPresenter.Companion.getShareTimeline());
    }
}
