/*
 * Reports a click on a RankListAdapter data row to the adapter's RankItemListener, converting the
 * adapter position into an index into its data list by subtracting the header count.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.RankItemListener;
import com.pelritec.readbook.bean.RankBook;

public class RankBookClickListener2 implements View.OnClickListener {
    public final RankListAdapter adapter;
    public final int position;

    public RankBookClickListener2(RankListAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        if (RankListAdapter.getItemListener(this.adapter) != null) {
            RankItemListener listener = RankListAdapter.getItemListener(this.adapter);
            // With one header row, adapter position 1 gives index 0 and passes dataList.get(0) as
            // the clicked book.
            int index = this.position - RankListAdapter.getHeaderCount(this.adapter);
            Object item = RankListAdapter.getDataList(this.adapter).get(this.position - RankListAdapter.getHeaderCount(this.adapter));

            listener.onRankItemClick(index, (RankBook.DataBean) item);
        }
    }
}
