/*
 * Feeds a ListView with chapter entries through BaseAdapter and reuses row views through a holder
 * kept in each view's tag. Entries whose type is "title" render as a volume heading, which is
 * hidden when hideVolume is set and colored by the nightMode flag. All other entries render as
 * chapter rows: the selectedPosition row is bold, other rows take day or night colors from
 * TextSettings, and the status view shows only for cached chapters. Any exception while binding is
 * logged, and the row view is still returned.
 */
package app.mall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.TextSettings;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;

import com.pelritec.readbook.bean.ChapterListBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class ChapterListAdapter extends BaseAdapter {

    public List<ChapterListBean> chapters;

    /**
     * This row is drawn bold in the check color; it defaults to the first row.
     */
    public int selectedPosition = 0;

    public Context context;
    public boolean nightMode = false;
    public boolean hideVolume = false;//隐藏title

    public void setHideVolume(boolean hideVolume) {
        this.hideVolume = hideVolume;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public WeakReference<Context> contextRef = null;

    /**
     * The context is read back from the WeakReference at once and kept in a plain field, which
     * getView uses.
     */
    public ChapterListAdapter(Context ctx, List<ChapterListBean> chapters) {
        this.chapters = chapters;
        contextRef = new WeakReference<Context>(ctx);
        context = contextRef.get();
    }

    /**
     * notifyDataSetChanged only requests a redraw, which runs on a later layout pass; getView then
     * reads the new value.
     */
    public void setSelectedPosition(int position) {
        notifyDataSetChanged();
        selectedPosition = position;

    }

    @Override
    public int getCount() {
        // A null or empty chapter list gives zero rows.
        if (chapters != null && chapters.size() > 0) {
            return chapters.size();
        }
        return 0;
    }

    @Override
    public ChapterListBean getItem(int position) {
        // No bounds or null check: an out-of-range position or a null list throws.
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ChapterItemHolder holder;
            // The first use inflates the row and caches its four views in a tag holder; recycled
            // views reuse that holder, so the branches below set visibility both ways.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(LayoutRes.item_chapter, null);
                holder = new ChapterItemHolder();
                holder.nameView = (TextView) convertView
                        .findViewById(ViewIds.tv_chapter_item_name);
                holder.statusView = (TextView) convertView.findViewById(ViewIds.tv_chapter_item_status);
                holder.volumeView = (TextView) convertView.findViewById(ViewIds.tv_chapter_volume_name);
                holder.volumeContainer = (LinearLayout) convertView.findViewById(ViewIds.ll_catalog_name_container);

                convertView.setTag(holder);
            } else {
                holder = (ChapterItemHolder) convertView.getTag();
            }

            ChapterListBean item = chapters.get(position);

            // A null type throws here and is caught below, which leaves a recycled row showing its
            // old content.
            if (item.getType().equals("title")) {
                if (hideVolume) { //如果设置了隐藏分卷名
                    holder.volumeView.setVisibility(View.GONE);
                } else {
                    holder.volumeView.setVisibility(View.VISIBLE);
                }
                // Title rows hide the chapter container so only the heading shows; chapter rows do
                // the opposite.
                holder.volumeContainer.setVisibility(View.GONE);
                holder.volumeView.setText(item.getDurChapterName());
                if (nightMode) {
                    holder.volumeView.setTextColor(context.getResources().getColor(ColorRes.catalog_item_volume_yewan));
                } else {
                    holder.volumeView.setTextColor(context.getResources().getColor(ColorRes.catalog_item_volume_nor));
                }

            } else {
                holder.volumeView.setVisibility(View.GONE);
                holder.volumeContainer.setVisibility(View.VISIBLE);
                holder.nameView.setText(item.getDurChapterName());

                if (selectedPosition == position) { // 当前选中章节
                    holder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
                    holder.nameView.setTextColor(context.getResources().getColor(ColorRes.catalog_item_txt_check));
                } else {
                    holder.nameView.setTypeface(Typeface.DEFAULT);
                    if (TextSettings.getInstance(context).isNightMode()) { // 夜间模式
                        holder.nameView.setTextColor(context.getResources().getColor(ColorRes.catalog_item_txt_yewan));
                        holder.statusView.setTextColor(context.getResources().getColor(ColorRes.catalog_item_status_yewan));

                    } else {
                        holder.nameView.setTextColor(context.getResources().getColor(ColorRes.catalog_item_txt_nor));
                        holder.statusView.setTextColor(context.getResources().getColor(ColorRes.catalog_item_status_nor));
                    }
                }

                // getHasCache is unboxed here, so a null flag throws and is logged by the catch.
                if (item.getHasCache()) {
                    holder.statusView.setVisibility(View.VISIBLE);
                } else {
                    holder.statusView.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            // Binding errors are logged rather than thrown, so one bad entry does not stop the
            // list from drawing.
            AppLogger.logException(e);
        }

        return convertView;
    }

    /**
     * Holds the four row views found at inflation: volumeView for title entries, the other three
     * for chapter entries.
     */
    class ChapterItemHolder {
        public TextView nameView;
        public TextView statusView;
        public TextView volumeView;
        public LinearLayout volumeContainer;
    }
}
