/*
 * Overlay that shows a book's chapter catalogue from a ReadHistoryBean and toggles between two
 * sort orders. setData must run first: it stores the history, builds the ChapterAdapter and wires
 * the RecyclerView, and scrollToChapter and toggleSortOrder rely on what it sets. currentIndex
 * counts chapters in stored order. When BookRankManager reports the book as ranked, the shown
 * position is mirrored to size minus currentIndex minus one. onReadStart forwards a read start to
 * the reader's listener and hides the overlay.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ReadStateListener;
import app.mall.adapter.ChapterAdapter;
import app.ads.BookRankManager;
import app.ads.TextSettings;

import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.ReadHistoryBean;

import java.util.Collections;
import java.util.List;

public class ChapterListView extends FrameLayout implements ReadStateListener, View.OnClickListener {
    public ImageView ivPaixu;
    public LinearLayout llChapterList, llPaixu, llChapter;
    public TextView tvPaixuName, tvBookName;
    public RecyclerView rcvChapterList;
    /**
     * Starts false for every book; toggleSortOrder flips it and saves it through bookRankManager.
     */
    public boolean up = false;
    public ChapterAdapter adapter;
    public TextSettings textSettings;
    public ReadHistoryBean readHistoryBean;
    /**
     * Current chapter in stored order; only scrollToChapter with skip false changes it.
     */
    public int currentIndex;
    public BookRankManager bookRankManager = null;
    public ReadStateListener mReadStateListener;

    public ChapterListView(Context context) {
        this(context, null);
    }

    public ChapterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChapterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 切换目录排序方式
     */
    public final void toggleSortOrder() {
        // The chapter list inside readHistoryBean is reversed in place, and the rank saved below
        // records which order it is now in.
        up = !up;
        Collections.reverse(readHistoryBean.getBookInfoBean().getChapterlist());
        final int bookId = readHistoryBean.getBookInfoBean().getBookId();
        
        if (up) {
            // 升序排列
            bookRankManager.saveChapterRank(String.valueOf(bookId), true);
            ivPaixu.setImageResource(app.res.DrawableRes.icon_catalog_shengxu_nor);
            tvPaixuName.setText(getContext().getString(app.res.StringRes.jiangxu));
            
            // skip is true, so currentIndex is kept. With the book now saved as ranked,
            // scrollToChapter takes its mirrored branch, ignores the 0 passed here and scrolls to
            // size minus currentIndex minus one.
            scrollToChapter(0, true);
            
            if (textSettings.isNightMode()) {
                // scrollToChapter has just set the night descending icon through applyNightTheme,
                // so this must come after it to put the night ascending icon back.
                ivPaixu.setImageResource(app.res.DrawableRes.icon_catalog_shengxu_yewan);
            }
        } else {
            // 降序排列
            bookRankManager.saveChapterRank(String.valueOf(bookId), false);
            ivPaixu.setImageResource(app.res.DrawableRes.icon_catalog_daoxu_nor);
            tvPaixuName.setText(getContext().getString(app.res.StringRes.zhengxu));
            
            // The book is saved as not ranked now, so the list scrolls to currentIndex in stored
            // order and selects that row.
            scrollToChapter(currentIndex, true);
            
            if (textSettings.isNightMode()) {
                ivPaixu.setImageResource(app.res.DrawableRes.icon_catalog_daoxu_yewan);
            }
        }
    }
    /**
     * 开始阅读
     * @param callback
     */
    @Override
    public void onReadStart(int callback) {
        // Forwards first, then hides both this frame and the inner list with GONE.
        if (mReadStateListener != null) {
            mReadStateListener.onReadStart(callback);
        }
        setVisibility(GONE);
        llChapterList.setVisibility(GONE);
    }

    /**
     * 滚动到章节
     * @param index 章节索引
     * @param skip 是否跳过更新索引
     */
    public final void scrollToChapter(int index, boolean skip) {
        // With skip true the stored chapter is kept and only the display is redrawn around it,
        // which is how toggleSortOrder calls this.
        if (!skip) currentIndex = index;
        applyNightTheme();
        List<ChapterListBean> chapters = readHistoryBean.getBookInfoBean().getChapterlist();
        int bookId = readHistoryBean.getBookInfoBean().getBookId();
        
        // Ranked books are shown mirrored, so the selection and the scroll both use size minus
        // currentIndex minus one and ignore index. Otherwise row currentIndex is selected while
        // the scroll goes to index, and those are the same row when skip is false.
        if (bookRankManager.isChapterRanked(String.valueOf(bookId))) {
            // 升序模式
            int reverseIndex = chapters.size() - currentIndex - 1;
            adapter.setSelectedPosition(reverseIndex);
            ((LinearLayoutManager) rcvChapterList.getLayoutManager()).scrollToPositionWithOffset(reverseIndex, 0);
        } else {
            // 降序模式
            adapter.setSelectedPosition(currentIndex);
            ((LinearLayoutManager) rcvChapterList.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        }
        
        // Shows both the frame and the inner list on the first call, because init leaves the frame
        // INVISIBLE.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            llChapterList.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化
     */
    public final void init() {
        // Hidden until the first scrollToChapter; onReadStart and a tap on the outer container
        // later hide it with GONE instead.
        this.setVisibility(INVISIBLE);
        LayoutInflater.from(getContext()).inflate(app.res.LayoutRes.view_chapterlist, this, true);
        bindViews();
    }
    /**
     * 停止阅读
     * @param currentIndex
     */
    @Override
    public void onReadStop(int currentIndex) {

    }

    /**
     * 绑定视图
     */
    public final void bindViews() {
        llChapterList = findViewById(app.res.ViewIds.ll_chapter_list);
        llChapter = findViewById(app.res.ViewIds.ll_chapter);
        ivPaixu = findViewById(app.res.ViewIds.iv_chapter_paixu);
        llPaixu = findViewById(app.res.ViewIds.ll_chapter_paixu);
        tvBookName = findViewById(app.res.ViewIds.tv_chapter_book_name);
        tvPaixuName = findViewById(app.res.ViewIds.tv_chapter_paixu_name);
        rcvChapterList = findViewById(app.res.ViewIds.rcv_chapter_list);
        // The ll_chapter_list container and the sort row share onClick, which tells them apart by
        // id.
        llChapterList.setOnClickListener(this);
        llPaixu.setOnClickListener(this);
        textSettings = TextSettings.getInstance(getContext());
        bookRankManager = BookRankManager.Companion.getInstance(getContext());
    }

    /**
     * 应用夜间主题
     */
    public final void applyNightTheme() {
        // Only switches to night colours; nothing here restores day colours when night mode is
        // off.
        if (textSettings.isNightMode()) {
            llChapter.setBackgroundColor(getContext().getResources().getColor(app.res.ColorRes.yewan_bg_color));
            tvPaixuName.setTextColor(getContext().getResources().getColor(app.res.ColorRes.catalog_paixu_txt_yewan));
            tvBookName.setTextColor(getContext().getResources().getColor(app.res.ColorRes.catalog_paixu_txt_yewan));
            ivPaixu.setImageResource(app.res.DrawableRes.icon_catalog_daoxu_yewan);
        }
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // Two separate id checks on the clicked view; a tap on the container hides the overlay,
        // and a tap on the sort row toggles the order.
        if (v.getId() == app.res.ViewIds.ll_chapter_list) {
            // 点击空白区域隐藏目录
            setVisibility(GONE);
            llChapterList.setVisibility(View.GONE);
        }
        if (v.getId() == app.res.ViewIds.ll_chapter_paixu) {
            // 切换排序
            toggleSortOrder();
        }
    }

    /**
     * 设置数据
     */
    public void setData(ReadHistoryBean data, ReadStateListener listener) {
        // A null history is ignored, and any earlier data stays in place.
        if (data == null) return;
        readHistoryBean = data;
        mReadStateListener = listener;
        tvBookName.setText(readHistoryBean.getBookInfoBean().getName());
        // A new adapter is built on every call, with this view as its ReadStateListener.
        adapter = new ChapterAdapter(getContext(), readHistoryBean);
        adapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvChapterList.setAdapter(adapter);
        rcvChapterList.setLayoutManager(layoutManager);
    }
}
