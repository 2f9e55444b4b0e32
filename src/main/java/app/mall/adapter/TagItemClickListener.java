/*
 * Click handler for a category tag. It stores the tapped position as the selection in its
 * TagListAdapter2 and refreshes every row so the selected style moves. Then, if an item listener
 * is set, it passes the position to that listener's onReadStart.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

/**
 * 分类标签点击事件
 */
public final class TagItemClickListener implements View.OnClickListener {
    public final TagListAdapter2 adapter;
    public final int position;

    public TagItemClickListener(TagListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        TagListAdapter2.setItemPosition(this.adapter, this.position);
        this.adapter.notifyDataSetChanged();
        if (TagListAdapter2.getItemListener(this.adapter) != null) {
            ReadStateListener itemListener = TagListAdapter2.getItemListener(this.adapter);
            if (itemListener != null) {
                itemListener.onReadStart(this.position);
            }
        }
    }
}
