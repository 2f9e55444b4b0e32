/*
 * Starts a ticket exchange for the tapped list position. The ticket's points text, with the
 * currency word removed, becomes the stored exchange cost, and the ticket id goes to the
 * presenter. Stop events are ignored.
 */
package app.ui.listener;

import app.listener.ReadStateListener;
import com.pelritec.readbook.bean.HaiDouMallBean;
import com.pelritec.readbook.view.activity.HaiDouMallActivity;
import kotlin.jvm.internal.Intrinsics;

import app.util.AppLogger;

/**
 * 点击开始兑换
 */

public final class HaiDouMallExchangeListener implements ReadStateListener {
    public final HaiDouMallActivity activity;

    public HaiDouMallExchangeListener(final HaiDouMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadStart(int position) {
        try {
            String points = ((HaiDouMallBean.DataBean.TicketsBean) HaiDouMallActivity.ticketsOf(activity).get(position)).getPoints();
            Intrinsics.checkExpressionValueIsNotNull(points, "mHaiDouList[position].points");
            // A points text of "500嗨豆" gives a cost of 500. Text that is not a number after
            // stripping throws NumberFormatException, which is logged, and the presenter call is
            // skipped.
            HaiDouMallActivity.setExchangeCost(activity, Integer.parseInt(points.replace("嗨豆", "")));
            HaiDouMallActivity.presenterOf(activity).setLoadState(((HaiDouMallBean.DataBean.TicketsBean) HaiDouMallActivity.ticketsOf(activity).get(position)).getId());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onReadStop(int position) {

    }
}
