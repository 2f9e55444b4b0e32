/*
 * Lets the user browse storage, tick files and return the resulting bookshelf entries to the
 * calling screen. The presenter opens a location and pushes its entries through showFiles into
 * fileList, which the adapter renders. The adapter receives this activity as its item listener, so
 * onPageSelected opens the entry at a position and onPageSelectedSmooth toggles its selection. The
 * import button's colour and label follow the size of selectedFiles. Entries delivered to
 * showBooks pile up in bookShelfList, and returnResult, run on the back key or the toolbar home
 * item, parks that list in CacheStore and passes only its key through the result Intent.
 */
package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FileUtils;
import app.res.ColorRes;
import app.res.ViewIds;
import app.res.LayoutRes;
import app.res.StringRes;
import app.mall.adapter.FileSelectAdapter;
import app.ads.CacheStore;
import app.listener.ChapterPageListener;
import app.presenter.BookshelfImportPresenter;
import app.mvp2.FileSelectView;
import app.ui.listener.SelectFilePathClickListener;
import app.ui.listener.SelectAllClickListener;
import app.ui.listener.SelectFileDeleteClickListener;
import app.view.ShelfSelectView;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.bean.FileSeletBean;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SelectFileActivity extends BaseActivity<FileSelectView> implements ShelfSelectView, ChapterPageListener {
    /**
     * Lazily created map from view id to view, filled only by findCachedView.
     */
    public HashMap viewCache;
    public FileSelectAdapter adapter;
    /**
     * Toggle state read and flipped by the select-all listener through the static accessors;
     * selectAllFiles itself never changes it.
     */
    public boolean selectAll;
    /**
     * The adapter is built over this very list instance, so it must be cleared and refilled in
     * place, never reassigned, or the adapter would keep showing the old list.
     */
    public List<FileSeletBean> fileList = new ArrayList();
    /**
     * Passed to the presenter on every toggle; its size is what the import button shows.
     */
    public List<FileSeletBean> selectedFiles = new ArrayList();
    /**
     * Only ever appended to here, so books from several imports during one visit are all returned
     * together.
     */
    public List<BookShelfBean> bookShelfList = new ArrayList();
    /**
     * Stays null until an entry is opened through onPageSelected.
     */
    public File currentFile;

    @Override
    public void showEmpty() {
        TextView prePathView = (TextView) this.findCachedView(ViewIds.tv_prePath);
        Intrinsics.checkExpressionValueIsNotNull(prePathView, "tv_prePath");
        prePathView.setVisibility(View.GONE);
    }

    @Override
    public void onPageSelected(int position) {
        if (!this.fileList.isEmpty()) {
            this.currentFile = this.fileList.get(position).getMFile();
            this.presenter.openFile(this.currentFile);
            TextView pathView = (TextView) this.findCachedView(ViewIds.tv_path);
            Intrinsics.checkExpressionValueIsNotNull(pathView, "tv_path");
            File file = this.currentFile;
            // Reached only when the entry at that position carries no File; the path label is then
            // never updated.
            if (file == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            pathView.setText(file.getAbsolutePath());
        }
    }

    @Override
    public void onPageSelectedSmooth(int position, boolean selected) {
        this.presenter.setFileSelection(position, this.selectedFiles, selected);
        this.updateImportButton(this.selectedFiles.size());
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Only plain files that are not yet imported change flag; directories and imported entries
     * keep theirs. selectedFiles is not touched here, so the button count is updated separately by
     * the caller.
     */
    public final void selectAllFiles(boolean isAll) {
        Iterator<FileSeletBean> iterator = this.fileList.iterator();

        while (iterator.hasNext()) {
            FileSeletBean bean = iterator.next();
            if (bean.isFile() && !bean.isImported()) {
                bean.setSelect(isAll);
            }
        }

        RecyclerView.Adapter fileAdapter = this.adapter;
        // The adapter is null only before initView has run.
        if (fileAdapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        this.adapter = new FileSelectAdapter(this, this.fileList);
        FileSelectAdapter fileAdapter = this.adapter;
        if (fileAdapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        fileAdapter.setItemListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager's vertical orientation.
        manager.setOrientation(1);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.rcv_bookselect);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcv_bookselect");
        recyclerView.setAdapter(this.adapter);
        recyclerView = (RecyclerView) this.findCachedView(ViewIds.rcv_bookselect);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcv_bookselect");
        recyclerView.setLayoutManager(manager);
        // Opens with no file, while tv_path is set to the external storage path just below; the
        // import label starts at a count of 0.
        this.presenter.openFile((File) null);
        TextView textView = (TextView) this.findCachedView(ViewIds.tv_path);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_path");
        textView.setText(FileUtils.INSTANCE.getExternalStoragePath());
        textView = (TextView) this.findCachedView(ViewIds.tv_bookselect_import);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_bookselect_import");
        textView.setText(this.getString(StringRes.import_bookself, "0"));
        this.bindClickListeners();
    }

    @Override
    public FileSelectView createPresenter() {
        return new BookshelfImportPresenter();
    }

    @Override
    public void initParams() {
        this.setContentView(LayoutRes.activity_bookselect);
        this.statusBarColor = ColorRes.colorPrimary;
        this.initToolbar(this.getString(StringRes.action_select_file));
    }

    public final void bindClickListeners() {
        ((TextView) this.findCachedView(ViewIds.tv_prePath)).setOnClickListener(new SelectFilePathClickListener(this));
        ((TextView) this.findCachedView(ViewIds.tv_bookselect_select)).setOnClickListener(new SelectAllClickListener(this));
        ((TextView) this.findCachedView(ViewIds.tv_bookselect_import)).setOnClickListener(new SelectFileDeleteClickListener(this));
    }

    public final void returnResult() {
        // The same millisecond value t becomes the cache key String.valueOf(t) and the long extra
        // tag_select_file, so the receiver reads t and fetches the list from CacheStore with "t".
        // The result is set here without finishing; finishing is left to the default back or home
        // handling.
        long timeMillis = System.currentTimeMillis();
        CacheStore.Companion.getInstance().put(String.valueOf(timeMillis), this.bookShelfList);
        Intent intent = new Intent();
        intent.putExtra("tag_select_file", timeMillis);
        this.setResult(2, intent);
    }

    @Override
    public void showFiles(List<FileSeletBean> files) {
        Intrinsics.checkParameterIsNotNull(files, "files");
        if (!this.fileList.isEmpty()) {
            this.fileList.clear();
        }

        this.fileList.addAll(files);
        RecyclerView.Adapter fileAdapter = this.adapter;
        if (fileAdapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBooks(List<BookShelfBean> mList) {
        Intrinsics.checkParameterIsNotNull(mList, "mList");
        this.presenter.clearFileSelection();
        this.selectedFiles.clear();
        this.updateImportButton(0);
        this.bookShelfList.addAll(mList);
    }

    @Override
    public void showSelectDone() {
        TextView prePathView = (TextView) this.findCachedView(ViewIds.tv_prePath);
        Intrinsics.checkExpressionValueIsNotNull(prePathView, "tv_prePath");
        prePathView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; the result is set before the super call so it is in place
        // when the default back handling closes the screen. The event is never consumed here.
        if (keyCode == 4) {
            this.returnResult();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The toolbar up arrow returns the result the same way; super still handles the item.
        if (item.getItemId() == android.R.id.home) {
            this.returnResult();
        }

        return super.onOptionsItemSelected(item);
    }

    public View findCachedView(int id) {
        // Returns the cached view for an id and calls findViewById only on a miss. A null lookup
        // result is also stored, but since get then returns null again, the lookup is simply
        // retried on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache.get(id)) == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    // Accessors used by the click listener classes.
    public static final BookshelfImportPresenter getPresenter(SelectFileActivity activity) {
        // The cast holds because createPresenter always returns a BookshelfImportPresenter.
        return (BookshelfImportPresenter) activity.presenter;
    }

    public static final List<FileSeletBean> getSelectedFiles(SelectFileActivity activity) {
        return activity.selectedFiles;
    }

    public static final boolean isSelectAll(SelectFileActivity activity) {
        return activity.selectAll;
    }

    public static final void setSelectAll(SelectFileActivity activity, boolean selectAll) {
        activity.selectAll = selectAll;
    }

    public static final void applySelectAll(SelectFileActivity activity, boolean isAll) {
        activity.selectAllFiles(isAll);
    }

    public static final void updateImportButtonFor(SelectFileActivity activity, int count) {
        activity.updateImportButton(count);
    }

    public static final FileSelectView accessPresenter(SelectFileActivity activity) {
        return activity.presenter;
    }

    public static final List accessGetSelectedFiles(SelectFileActivity activity) {
        return activity.selectedFiles;
    }

    public static final void accessSetSelectedFiles(SelectFileActivity activity, List files) {
        // Swaps the list the activity tracks; later toggles and button counts use the new list.
        activity.selectedFiles = files;
    }

    public static final boolean accessGetSelectAll(SelectFileActivity activity) {
        return activity.selectAll;
    }

    public static final void accessSetSelectAll(SelectFileActivity activity, boolean selectAll) {
        activity.selectAll = selectAll;
    }

    public static final void accessSelectAllFiles(SelectFileActivity activity, boolean isAll) {
        activity.selectAllFiles(isAll);
    }

    public static final void accessUpdateImportButton(SelectFileActivity activity, int count) {
        activity.updateImportButton(count);
    }

    public final void updateImportButton(int count) {
        // A count of 0 gives a grey background and any other count a green one; the label fills
        // import_bookself with the count as text, so 3 shows "3".
        int colorRes;
        if (count == 0) {
            TextView importView = (TextView) this.findCachedView(ViewIds.tv_bookselect_import);
            Resources resources = this.getResources();
            colorRes = ColorRes.gray_33;
            importView.setBackgroundColor(resources.getColor(colorRes));
        } else {
            TextView importView = (TextView) this.findCachedView(ViewIds.tv_bookselect_import);
            Resources resources = this.getResources();
            colorRes = ColorRes.green;
            importView.setBackgroundColor(resources.getColor(colorRes));
        }

        TextView importView = (TextView) this.findCachedView(ViewIds.tv_bookselect_import);
        Intrinsics.checkExpressionValueIsNotNull(importView, "tv_bookselect_import");
        importView.setText(this.getString(StringRes.import_bookself, String.valueOf(count)));
    }
}
