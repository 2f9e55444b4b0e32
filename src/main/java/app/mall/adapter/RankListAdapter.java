/*
 * Shows a ranking as a RecyclerView with one header row, data rows and an optional footer. The
 * header binds the first three entries of topList into three fixed slots, and each data row binds
 * one entry of dataList, numbered to continue after those three. Header slot clicks go through
 * onClick with negative indexes, while data rows get a RankBookClickListener2 that converts the
 * adapter position to a data index; both deliver a RankBook.DataBean to the RankItemListener.
 * Position arithmetic depends on headerCount, which the constructor sets to 1, and footerCount,
 * set to 0. Binding and click errors are caught and logged.
 */
package app.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.listener.RankItemListener;
import app.util.AppLogger;
import app.util.AppUtils;

import com.pelritec.readbook.bean.RankBook;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RankListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Number of leading rows before the data; adapter position p maps to dataList index p -
     * headerCount.
     */
    public int headerCount;
    /**
     * Trailing rows after the data; set to 0 in the constructor, so no footer row is produced
     * unless it is changed.
     */
    public int footerCount;
    public LayoutInflater inflater;
    public WeakReference<Context> contextRef;
    /**
     * Items for the data rows; the constructor stores the passed list itself, so a null list makes
     * getDataCount and getItemCount throw.
     */
    public List<T> dataList;
    /**
     * Source for the header's three slots, read at indexes position, position + 1 and position + 2
     * of the header row.
     */
    public List<T> topList;
    public RankItemListener itemListener;

    /**
     * Static accessors through which RankBookClickListener2 reads the listener, header count and
     * data list.
     */
    public static RankItemListener getItemListener(RankListAdapter adapter) {
        return adapter.itemListener;
    }

    public static int getHeaderCount(RankListAdapter adapter) {
        return adapter.headerCount;
    }

    public static List getDataList(RankListAdapter adapter) {
        return adapter.dataList;
    }

    /**
     * True for positions 0 to headerCount - 1; with headerCount 1 only position 0.
     */
    public final boolean isHeaderPosition(int position) {
        return this.headerCount != 0 && position < this.headerCount;
    }

    /**
     * With 10 data items and one header, positions 11 and above count as footer, but only when
     * footerCount is non-zero.
     */
    public final boolean isFooterPosition(int position) {
        return this.footerCount != 0 && position >= this.getDataCount() + this.headerCount;
    }

    public final int getDataCount() {
        return this.dataList.size();
    }

    @Override
    public int getItemCount() {
        // Example: one header, 10 books and no footer give 11 rows.
        return this.headerCount + this.getDataCount() + this.footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes read by onCreateViewHolder: 1 header, 3 footer, 2 data row.
        int viewType;
        if (this.isHeaderPosition(position)) {
            viewType = 1;
        } else if (this.isFooterPosition(position)) {
            viewType = 3;
        } else {
            viewType = 2;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Header and footer both inflate the top-three layout; the footer is wrapped in
        // EmptyViewHolder, which onBindViewHolder leaves unbound. An unknown type returns null.
        switch (viewType) {
            case 1:
                view = this.inflater.inflate(LayoutRes.include_rank_top3, parent, false);

                return new RankListAdapter.Top3ViewHolder(view);
            case 2:
                view = this.inflater.inflate(LayoutRes.item_paihangbang_content, parent, false);

                return new RankListAdapter.RankItemViewHolder(view);
            case 3:
                view = this.inflater.inflate(LayoutRes.include_rank_top3, parent, false);

                return new RankListAdapter.EmptyViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type code, decides how a row is bound.
        try {
            if (holder instanceof RankItemViewHolder) {
                // Subtracting headerCount turns adapter position 1 into dataList index 0; the cast
                // expects RankBook.DataBean items, and any other type is caught below as a
                // ClassCastException.
                RankBook.DataBean data = (RankBook.DataBean) this.dataList.get(position - this.headerCount);
                ((RankItemViewHolder) holder).rootLayout.setVisibility(0);
                // With no cover URL the default icon is set explicitly, so a recycled holder does
                // not keep an old cover.
                if (!TextUtils.isEmpty(data.getCover_img())) {
                    AppUtils utils = AppUtils.INSTANCE;
                    Context ctx = this.contextRef.get();
                    String coverImg = data.getCover_img();
                    utils.loadRoundImageSimple(ctx, 10.0F, coverImg, DrawableRes.default_book_icon, ((RankItemViewHolder) holder).coverView);
                } else {
                    ((RankItemViewHolder) holder).coverView.setImageResource(DrawableRes.default_book_icon);
                }

                ((RankItemViewHolder) holder).rankView.setVisibility(8);
                ((RankItemViewHolder) holder).nameView.setText(position + 3 + "." + data.getBook_title());
                ((RankItemViewHolder) holder).authorView.setText(data.getAuthor().getAuthor_name() + " · " + data.getSerial_status());
                ((RankItemViewHolder) holder).heatView.setText(data.getHeatrate());
                // The title set above is numbered position + 3, so adapter position 1, the first
                // data row, reads "4." after the three header slots; the click listener is
                // attached here for that same position.
                this.bindRankClick((RankItemViewHolder) holder, position);
            } else if (holder instanceof Top3ViewHolder) {
                // An empty topList hides the whole header block instead of showing empty slots.
                if (this.topList != null && this.topList.size() > 0) {
                    ((Top3ViewHolder) holder).wholeLayout.setVisibility(0);
                    // The header sits at position 0, so slots one to three read topList indexes 0,
                    // 1 and 2, and each shown slot sends its clicks to this adapter's onClick.
                    RankBook.DataBean book = (RankBook.DataBean) this.topList.get(position);
                    if (!TextUtils.isEmpty(book.getCover_img())) {
                        AppUtils utils = AppUtils.INSTANCE;
                        Context ctx = this.contextRef.get();
                        String coverImg = book.getCover_img();
                        utils.loadRoundImageSimple(ctx, 10.0F, coverImg, DrawableRes.default_book_icon, ((Top3ViewHolder) holder).cover1);
                    } else {
                        ((Top3ViewHolder) holder).cover1.setImageResource(DrawableRes.default_book_icon);
                    }

                    ((Top3ViewHolder) holder).name1.setText(book.getBook_title());
                    ((Top3ViewHolder) holder).heat1.setText(book.getHeatrate());
                    ((Top3ViewHolder) holder).layout1.setOnClickListener(this);
                    // Slots two and three are shown only when topList has that many entries; with
                    // two entries, slot three is set GONE.
                    if (position + 1 < this.topList.size()) {
                        book = (RankBook.DataBean) this.topList.get(position + 1);
                        if (!TextUtils.isEmpty(book.getCover_img())) {
                            AppUtils utils = AppUtils.INSTANCE;
                            Context ctx = this.contextRef.get();
                            String coverImg = book.getCover_img();
                            utils.loadRoundImageSimple(ctx, 10.0F, coverImg, DrawableRes.default_book_icon, ((Top3ViewHolder) holder).cover2);
                        } else {
                            ((Top3ViewHolder) holder).cover2.setImageResource(DrawableRes.default_book_icon);
                        }

                        ((Top3ViewHolder) holder).name2.setText(book.getBook_title());
                        ((Top3ViewHolder) holder).heat2.setText(book.getHeatrate());
                        ((Top3ViewHolder) holder).layout2.setOnClickListener(this);
                        ((Top3ViewHolder) holder).layout2.setVisibility(0);
                    } else {
                        ((Top3ViewHolder) holder).layout2.setVisibility(8);
                    }

                    // Same pattern for slot three at index position + 2.
                    if (position + 2 < this.topList.size()) {
                        book = (RankBook.DataBean) this.topList.get(position + 2);
                        if (!TextUtils.isEmpty(book.getCover_img())) {
                            AppUtils utils = AppUtils.INSTANCE;
                            Context ctx = this.contextRef.get();
                            String coverImg = book.getCover_img();
                            utils.loadRoundImageSimple(ctx, 10.0F, coverImg, DrawableRes.default_book_icon, ((Top3ViewHolder) holder).cover3);
                        } else {
                            ((Top3ViewHolder) holder).cover3.setImageResource(DrawableRes.default_book_icon);
                        }

                        ((Top3ViewHolder) holder).name3.setText(book.getBook_title());
                        ((Top3ViewHolder) holder).heat3.setText(book.getHeatrate());
                        ((Top3ViewHolder) holder).layout3.setOnClickListener(this);
                        ((Top3ViewHolder) holder).layout3.setVisibility(0);
                    } else {
                        ((Top3ViewHolder) holder).layout3.setVisibility(8);
                    }
                } else {
                    ((Top3ViewHolder) holder).wholeLayout.setVisibility(8);
                }
            } else if (holder instanceof EmptyViewHolder) {
                // Footer rows carry no data, so nothing is bound.
                ;
            }
        } catch (Exception error) {
            // Any binding failure, such as a missing view id or an out-of-range index, is only
            // logged, leaving that row partly bound.
            AppLogger logger = AppLogger.instance;
            Exception cause = error;
            logger.logException(cause);
        }

    }

    /**
     * May stay null; the header slots and RankBookClickListener2 both check for null before
     * calling it.
     */
    public void setItemListener(RankItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Replaces the header source without a refresh; the RecyclerView needs a notify call to rebind
     * the header.
     */
    public void setTopList(List<T> topList) {
        this.topList = topList;
    }

    /**
     * Makes the row's whole layout the click target, with a RankBookClickListener2 for this
     * position.
     */
    public final void bindRankClick(RankItemViewHolder holder, int position) {
        holder.rootLayout.setOnClickListener(new RankBookClickListener2(this, position));
    }

    @Override
    public void onClick(View v) {
        // 前三名以负数位置回调
        try {
            RankBook.DataBean book;
            // Each slot is matched by its layout id and paired with topList index 0, 1 or 2; a tap
            // on the second slot sends -2 with topList.get(1).
            if (v.getId() == ViewIds.ll_rank_first) {
                if (this.itemListener != null) {
                    RankItemListener listener = this.itemListener;
                    int index = -1;
                    book = (RankBook.DataBean) this.topList.get(0);
                    listener.onRankItemClick(index, book);
                }
            } else if (v.getId() == ViewIds.ll_rank_second) {
                if (this.itemListener != null) {
                    RankItemListener listener = this.itemListener;
                    int index = -2;
                    book = (RankBook.DataBean) this.topList.get(1);
                    listener.onRankItemClick(index, book);
                }
            } else if (v.getId() == ViewIds.ll_rank_third && this.itemListener != null) {
                RankItemListener listener = this.itemListener;
                int index = -3;
                book = (RankBook.DataBean) this.topList.get(2);
                listener.onRankItemClick(index, book);
            }
        } catch (Exception error) {
            // A topList too short for the tapped slot raises IndexOutOfBoundsException, which is
            // logged here; bind hides slots without an entry, so this needs topList to change
            // after binding.
            AppLogger logger = AppLogger.instance;
            Exception cause = error;
            logger.logException(cause);
        }

    }

    /**
     * Holds the views of one data row, looked up once when the row layout is inflated.
     */
    static class RankItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout = null;
        public ImageView coverView = null;
        public ImageView rankView = null;
        public TextView nameView = null;
        public TextView authorView = null;
        public TextView heatView = null;

        public RankItemViewHolder(View view) {
            super(view);
            this.rootLayout = (RelativeLayout) view.findViewById(ViewIds.rl_item_paiming_whole);
            this.coverView = (ImageView) view.findViewById(ViewIds.iv_item_paihang_book_icon);
            this.rankView = (ImageView) view.findViewById(ViewIds.iv_item_paiming_rank);
            this.nameView = (TextView) view.findViewById(ViewIds.tv_item_paiming_name);
            this.authorView = (TextView) view.findViewById(ViewIds.tv_item_paiming_author);
            this.heatView = (TextView) view.findViewById(ViewIds.tv_item_paihang_redu);
        }
    }

    /**
     * Holds the three header slots, each with cover, name and heat views plus its clickable
     * layout, and the outer layout that hides the whole block.
     */
    private static class Top3ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover1 = null;
        public TextView name1 = null;
        public TextView heat1 = null;
        public ImageView cover2 = null;
        public TextView name2 = null;
        public TextView heat2 = null;
        public ImageView cover3 = null;
        public TextView name3 = null;
        public TextView heat3 = null;
        public LinearLayout layout1 = null;
        public LinearLayout layout2 = null;
        public LinearLayout layout3 = null;
        public LinearLayout wholeLayout = null;

        public Top3ViewHolder(View view) {
            super(view);
            this.layout1 = (LinearLayout) view.findViewById(ViewIds.ll_rank_first);
            this.layout2 = (LinearLayout) view.findViewById(ViewIds.ll_rank_second);
            this.layout3 = (LinearLayout) view.findViewById(ViewIds.ll_rank_third);
            this.wholeLayout = (LinearLayout) view.findViewById(ViewIds.ll_rank_top3_whole);
            this.cover1 = (ImageView) view.findViewById(ViewIds.iv_item_rank_top1);
            this.name1 = (TextView) view.findViewById(ViewIds.tv_item_rank_name1);
            this.heat1 = (TextView) view.findViewById(ViewIds.tv_item_rank_redu1);
            this.cover2 = (ImageView) view.findViewById(ViewIds.iv_item_rank_top2);
            this.name2 = (TextView) view.findViewById(ViewIds.tv_item_rank_name2);
            this.heat2 = (TextView) view.findViewById(ViewIds.tv_item_rank_redu2);
            this.cover3 = (ImageView) view.findViewById(ViewIds.iv_item_rank_top3);
            this.name3 = (TextView) view.findViewById(ViewIds.tv_item_rank_name3);
            this.heat3 = (TextView) view.findViewById(ViewIds.tv_item_rank_redu3);
        }
    }

    /**
     * Wraps footer views without looking any up, since footer rows are not bound.
     */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * dataList and topList start as empty lists, but dataList is then replaced by the argument;
     * topList stays empty until setTopList, which keeps the header hidden.
     */
    public RankListAdapter(Context context, List<T> dataList) {
        super();

        this.headerCount = 1;
        this.footerCount = 0;
        this.dataList = new ArrayList<>();
        this.topList = new ArrayList<>();
        this.itemListener = null;
        this.contextRef = new WeakReference<Context>(context);
        Context referenced = this.contextRef.get();

        // The inflater is built from the context at once, so later reads of the weak reference
        // happen only for image loading in onBindViewHolder.
        this.inflater = LayoutInflater.from(referenced);
        this.dataList = dataList;
    }
}
