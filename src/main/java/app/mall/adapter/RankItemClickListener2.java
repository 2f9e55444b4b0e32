/*
 * Click handler for a ranking-type row. It marks the row as selected in its RankNameAdapter, then
 * rebinds every row so the highlight moves. After that it reports the position to the adapter's
 * item listener as a read start, if a listener is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

/**
 * 排行榜类型点击监听
 */
public final class RankItemClickListener2 implements View.OnClickListener {

    public final RankNameAdapter adapter;
    public final int position;

    public RankItemClickListener2(RankNameAdapter instance, int position) {
        this.adapter = instance;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        RankNameAdapter.setItemPosition(this.adapter, this.position);
        this.adapter.notifyDataSetChanged();
        if (RankNameAdapter.getItemListener(this.adapter) != null) {
            ReadStateListener itemListener = RankNameAdapter.getItemListener(this.adapter);
            if (itemListener != null) {
                itemListener.onReadStart(this.position);
            }
        }
    }
}
