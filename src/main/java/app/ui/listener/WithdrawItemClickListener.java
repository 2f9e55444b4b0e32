/*
 * Handles a tap on a withdraw option on the treasure screen. The item at the given position gives
 * its id to shareBook, then its amount to openBookAt with the cash_withdraw_click key. Only the
 * start event is used.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.TreasureActivity;
import app.listener.ReadStateListener;
import app.mvp2.BookActionView;

public final class WithdrawItemClickListener implements ReadStateListener {

    public final TreasureActivity activity;

    public WithdrawItemClickListener(TreasureActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReadStart(int position) {
        BookActionView bookAction = TreasureActivity.presenterOf(activity);
        // position must index the activity's withdraw list; no try block guards this method, so an
        // out-of-range value throws to the caller.
        String withdrawId = TreasureActivity.withdrawListOf(activity).get(position).getId();
        bookAction.shareBook(withdrawId);
        TreasureActivity.presenterOf(activity).openBookAt("cash_withdraw_click", TreasureActivity.withdrawListOf(activity).get(position).getAmount());
    }

    @Override
    public void onReadStop(int position) {

    }
}
