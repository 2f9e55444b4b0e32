/*
 * Renders a book's chapters in a RecyclerView from the chapter list inside the ReadHistoryBean's
 * BookInfoBean, one row per chapter, and tracks which row is selected. Each bind writes the
 * chapter name and styles the row. The row is bold with the check color when it matches
 * selectedPosition, or uses day or night colors otherwise. The status text shows only for cached
 * chapters. Each bind also attaches a ChapterClickListener holding the row's position. A tap
 * reports that position to the optional ReadStateListener and then calls setSelectedPosition,
 * which rebinds the old and new rows.
 */
package app.mall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.TextSettings;
import app.listener.ReadStateListener;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.pelritec.readbook.bean.BookInfoBean;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.ReadHistoryBean;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {

    public Context context;
    /**
     * Source of all rows. getItemCount treats null as no rows, but onBindViewHolder reads it
     * without a null check.
     */
    public ReadHistoryBean readHistoryBean;
    /**
     * Stays null until setListener runs or the field is written; while it is null,
     * ChapterClickListener skips the callback.
     */
    public ReadStateListener listener;

    public final void setListener(ReadStateListener adapterListener) {
        Intrinsics.checkParameterIsNotNull(adapterListener, "adapterListener");
        listener = adapterListener;
    }

    public ChapterAdapter(Context context, ReadHistoryBean readHistoryBean) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(readHistoryBean, "readHistoryBean");
        this.context = context;
        this.readHistoryBean = readHistoryBean;
    }

    /** Gives the click listener class access to the adapter's listener. */
    public static final ReadStateListener getListener(ChapterAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        // A null history gives zero rows; otherwise the count is the chapter list size, and a null
        // BookInfoBean throws in the Intrinsics check.
        if (readHistoryBean == null) {
            return 0;
        }
        BookInfoBean bookInfoBean = readHistoryBean.getBookInfoBean();
        Intrinsics.checkExpressionValueIsNotNull(bookInfoBean, "mReadHistoryBean.bookInfoBean");
        return bookInfoBean.getChapterlist().size();
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        BookInfoBean bookInfoBean = readHistoryBean.getBookInfoBean();
        Intrinsics.checkExpressionValueIsNotNull(bookInfoBean, "mReadHistoryBean.bookInfoBean");
        List<ChapterListBean> chapterList = bookInfoBean.getChapterlist();
        if (chapterList.isEmpty()) {
            return;
        }

        TextView nameView = holder.getNameView();
        if (nameView == null) {
            // Intrinsics.throwNpe throws a NullPointerException, so a row layout without the name
            // id fails here rather than at setText.
            Intrinsics.throwNpe();
        }

        ChapterListBean chapterBean = chapterList.get(position);
        Intrinsics.checkExpressionValueIsNotNull(chapterBean, "chapterList[position]");
        nameView.setText(chapterBean.getDurChapterName());

        // the view whose text color is set after the branches, and that color
        TextView colorView;
        int colorRes;
        // Selection outranks night mode. Example: selectedPosition starts at 0, so row 0 is drawn
        // bold in the check color until a tap moves the selection.
        if (this.selectedPosition == position) {
            nameView = holder.getNameView();
            if (nameView == null) {
                Intrinsics.throwNpe();
            }

            nameView.setTypeface(Typeface.DEFAULT_BOLD);
            colorView = holder.getNameView();
            if (colorView == null) {
                Intrinsics.throwNpe();
            }
            colorRes = ColorRes.catalog_item_txt_check;
        } else {
            nameView = holder.getNameView();
            if (nameView == null) {
                Intrinsics.throwNpe();
            }
            nameView.setTypeface(Typeface.DEFAULT);
            // Night mode is read from TextSettings on every bind, so a mode change shows once a
            // row is rebound.
            TextSettings textSettings = TextSettings.getInstance(context);
            Intrinsics.checkExpressionValueIsNotNull(textSettings, "ReadBookManager.getInstance(mContext)");
            if (textSettings.isNightMode()) {
                nameView = holder.getNameView();
                if (nameView == null) {
                    Intrinsics.throwNpe();
                }

                // In the unselected branches the name color is set here, and the status color is
                // set through colorView after the branches.
                nameView.setTextColor(context.getResources().getColor(ColorRes.catalog_item_txt_yewan));
                colorView = holder.getStatusView();
                if (colorView == null) {
                    Intrinsics.throwNpe();
                }
                colorRes = ColorRes.catalog_item_status_yewan;
            } else {
                nameView = holder.getNameView();
                if (nameView == null) {
                    Intrinsics.throwNpe();
                }

                nameView.setTextColor(context.getResources().getColor(ColorRes.catalog_item_txt_nor));
                colorView = holder.getStatusView();
                if (colorView == null) {
                    Intrinsics.throwNpe();
                }
                colorRes = ColorRes.catalog_item_status_nor;
            }
        }
        // Applies the color picked above: to the name of a selected row, or to the status view of
        // any other row.
        colorView.setTextColor(context.getResources().getColor(colorRes));

        chapterBean = chapterList.get(position);
        Intrinsics.checkExpressionValueIsNotNull(chapterBean, "chapterList[position]");
        // A null cache flag throws in the Intrinsics check. Rows are recycled, so both branches
        // set visibility: 0 (VISIBLE) shows the status view and 8 (GONE) removes it from layout.
        Boolean hasCache = chapterBean.getHasCache();
        Intrinsics.checkExpressionValueIsNotNull(hasCache, "chapterList[position].hasCache");
        if (hasCache.booleanValue()) {
            TextView statusView = holder.getStatusView();
            if (statusView == null) {
                Intrinsics.throwNpe();
            }

            statusView.setVisibility(0);
        } else {
            TextView statusView = holder.getStatusView();
            if (statusView == null) {
                Intrinsics.throwNpe();
            }

            statusView.setVisibility(8);
        }

        LinearLayout itemLayout = holder.getItemLayout();
        if (itemLayout == null) {
            Intrinsics.throwNpe();
        }

        // A new listener per bind captures this position. Example: with row 2 selected, tapping
        // row 5 calls onReadStart(5), then setSelectedPosition(5) rebinds rows 2 and 5.
        itemLayout.setOnClickListener(new ChapterClickListener(this, position));
    }

    @Override
    public ChapterAdapter.ChapterViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Uses the parent for layout params but does not attach, since RecyclerView attaches the
        // row itself.
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_chapter, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new ChapterAdapter.ChapterViewHolder(view);
    }

    /**
     * Finds its three views once, in bindViews, so binds skip repeated lookups; a view is null if
     * the layout lacks its id.
     */
    public static final class ChapterViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView statusView;
        public LinearLayout itemLayout;

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getStatusView() {
            return this.statusView;
        }

        public final LinearLayout getItemLayout() {
            return this.itemLayout;
        }

        public final void bindViews(View view) {
            this.nameView = (TextView) view.findViewById(ViewIds.tv_chapter_item_name);
            this.statusView = (TextView) view.findViewById(ViewIds.tv_chapter_item_status);
            this.itemLayout = (LinearLayout) view.findViewById(ViewIds.ll_chapter_item);
        }

        public ChapterViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.bindViews(view);
        }
    }

    /**
     * notifyItemChanged runs on both the old and the new position, so the old selected row is
     * redrawn in its normal style.
     */
    public final void setSelectedPosition(int position) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = position;
        this.notifyItemChanged(oldPosition);
        this.notifyItemChanged(position);
    }

    /**
     * Defaults to 0; setSelectedPosition updates it and notifies both the old and new rows, with
     * no bounds check.
     */
    public int selectedPosition;
}
