/*
 * Calls ReadBookActivity.shareRedPacket with the getShareQq value from ReaderPresenter.Companion
 * on each tap. Which channel that value selects is decided inside shareRedPacket, not here.
 */
package app.ui.listener;

import android.view.View;

import app.presenter.ReaderPresenter;
import com.pelritec.readbook.view.activity.ReadBookActivity;

public final class ReadBookRedPacketShareListener3 implements View.OnClickListener {
    public final ReadBookActivity activity;

    public ReadBookRedPacketShareListener3(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ReadBookActivity.shareRedPacket(activity, ReaderPresenter.Companion.getShareQq());
    }
}
