/*
 * Shows the end-of-book page. initView reads the book's id, completion flag, name, description and
 * cover from the launching Intent. It builds the share address from the id, passes the id to the
 * presenter's setVoiceSpeed, wires five click areas to listener objects that receive this
 * activity, and picks the header look from the completion flag. The presenter's list arrives
 * through showLastPages, which fills the vertical list. The back key and openBookDetail both lead
 * to the book detail page, and every view lookup goes through findViewCached so each view is
 * searched for once and then reused.
 */
package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.mall.adapter.LastPageAdapter;
import app.mvp2.VoiceView;
import app.presenter.LastPagePresenter;
import app.view.LastPageView;
import app.ui.listener.LastPagerCacheListener;
import app.ui.listener.LastPagerDownloadListener;
import app.ui.listener.LastPagerFavoriteListener;
import app.ui.listener.LastPagerRetryListener;
import app.ui.listener.LastPagerShareListener;
import app.util.AppLogger;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.LastPageBean;

import java.util.HashMap;
import java.util.List;

/**
 * 书籍完本界面
 */

public final class LastPagerActivity extends BaseActivity<VoiceView>  implements LastPageView {

    /**
     * The default 1 is overwritten in initView, where a missing "tag_book_id" extra yields 0, not
     * 1.
     */
    public int bookId = 1;
    /**
     * True selects the finished-book header in updateTopView; it is false when the extra is
     * absent.
     */
    public boolean bookStatus;

    /**
     * Read by the static getters at the end; the empty defaults are replaced by whatever initView
     * reads, which is null when the Intent lacks that extra.
     */
    public String bookName = "";
    public String bookDes = "";
    public String bookImg = "";
    public String shareUrl = "";

    @Override
    public void finishView() {
    }


    @Override
    public void initView() {
        try {
            bookId = getIntent().getIntExtra("tag_book_id",0);
            bookStatus = getIntent().getBooleanExtra("tag_book_status",false);
            try {
                // getStringExtra gives null for an absent key, so these fields can end up null
                // rather than empty.
                bookName = getIntent().getStringExtra("tag_book_name");
                bookDes = getIntent().getStringExtra("tag_book_des");
                bookImg = getIntent().getStringExtra("tag_book_img");
            } catch (Exception e) {  }
            // Built from the id alone, so with id 42 the address ends in id=42, and a missing id
            // gives id=0.
            shareUrl = "https://api.bookapp.example/web/bookShare.html?id=" + bookId;

            AppLogger.INSTANCE.logDebug("bookId " + bookId);
            // The id must be read before it is passed on here, and updateTopView depends on
            // bookStatus having been read above.
            presenter.setVoiceSpeed(bookId);
            bindClickListeners();
            updateTopView();
        } catch (Exception e) {

        }
    }

    @Override
    public VoiceView createPresenter() {
        return new LastPagePresenter();
    }

    @Override
    public Context getContext() {
        return LastPagerActivity.this;
    }



    @Override
    public void hideEmpty() {
    }

    @Override
    public void initParams() {
        try {
            // The layout must be in place before any findViewCached call, since the cache keeps
            // whatever findViewById returns.
            setContentView(LayoutRes.activity_last_pager);
            statusBarColor = ColorRes.white;
            lightStatusBar = true;
        } catch (Exception e) {  }
    }

    public final void openBookDetail(){
        try {
            // Passes the same id under the key "book_id", then finish() removes this page so going
            // back from the detail page does not return here.
            Intent bookIntent = new Intent(getContext(), BookDetailActivity.class);
            bookIntent.putExtra("book_id",bookId);
            startActivity(bookIntent);
            finish();
        } catch (Exception e) {  }
    }

    /**
     * Each listener gets this activity so it can reach its fields and the static helpers at the
     * end of the class.
     */
    public final void bindClickListeners() {
        try {
            ((LinearLayout) findViewCached(ViewIds.ll_last_pager_back)).setOnClickListener(new LastPagerRetryListener(LastPagerActivity.this));
            ((LinearLayout) findViewCached(ViewIds.ll_share_wechat_quan)).setOnClickListener(new LastPagerShareListener(LastPagerActivity.this));
            ((LinearLayout) findViewCached(ViewIds.ll_share_wechat)).setOnClickListener(new LastPagerFavoriteListener(LastPagerActivity.this));
            ((LinearLayout) findViewCached(ViewIds.ll_share_qq)).setOnClickListener(new LastPagerDownloadListener(LastPagerActivity.this));
            ((LinearLayout) findViewCached(ViewIds.ll_share_qq_zone)).setOnClickListener(new LastPagerCacheListener(LastPagerActivity.this));
        } catch (Exception e) {  }
    }


    @Override
    public void showLastPages(List<LastPageBean.DataBean> mList) {
        try {
            // Each call builds a new adapter and vertical layout manager, replacing any set
            // before.
            LastPageAdapter lastPageAdapter = new LastPageAdapter(getContext(),mList);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            ((RecyclerView) findViewCached(ViewIds.rcv_last_pager)).setAdapter(lastPageAdapter);
            ((RecyclerView) findViewCached(ViewIds.rcv_last_pager)).setLayoutManager(manager);
        } catch (Exception e) {  }
    }

    public final void updateTopView(){
        try {
            // Both branches set the same three views, so the icon, title and description always
            // match one state.
            if(bookStatus){
                ((ImageView) findViewCached(ViewIds.iv_last_pager_icon)).setImageResource(DrawableRes.icon_last_pager_img_finish);
                ((TextView) findViewCached(ViewIds.tv_last_pager_top_name)).setText(getString(StringRes.last_pager_top_name_finish));
                ((TextView) findViewCached(ViewIds.tv_last_pager_top_des)).setText(getString(StringRes.last_pager_top_des_finish));
            }else{
                ((ImageView) findViewCached(ViewIds.iv_last_pager_icon)).setImageResource(DrawableRes.icon_last_pager_img);
                ((TextView) findViewCached(ViewIds.tv_last_pager_top_name)).setText(getString(StringRes.last_pager_top_name));
                ((TextView) findViewCached(ViewIds.tv_last_pager_top_des)).setText(getString(StringRes.last_pager_top_des));
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the detail page and finishes this one, and the event is still handed to super
        // afterwards; other keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            openBookDetail();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps boxed view ids to found views and is created lazily on the first lookup.
     */
    public HashMap viewCache;

    // 缓存 findViewById 的结果
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A stored null counts as missing, so an id absent from the layout is searched again on
        // every call; for a present id, the first call runs findViewById and stores the view, and
        // the second returns it from the map.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static forms that take the activity as an argument, for code that holds only an instance
     * reference.
     */
    public static final void accessOpenBookDetail(LastPagerActivity $this) {
        $this.openBookDetail();
    }

    public static final String getBookDes(LastPagerActivity $this) {
        return $this.bookDes;
    }

    public static final String getBookImg(LastPagerActivity $this) {
        return $this.bookImg;
    }

    public static final String getBookName(LastPagerActivity $this) {
        return $this.bookName;
    }

    public static final String getShareUrl(LastPagerActivity $this) {
        return $this.shareUrl;
    }
}
